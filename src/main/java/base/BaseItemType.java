package base;

/**
 * A listener kept in the item-type registry (cc.ItemTypeRegistry), known by its item type.
 */
public abstract class BaseItemType {
    public final int type;

    protected BaseItemType(int type) {
        this.type = type;
    }
}
