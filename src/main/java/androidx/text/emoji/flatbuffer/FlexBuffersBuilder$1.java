/*
 * Orders values by comparing their zero-terminated key bytes in builder.buffer one at a time as
 * signed bytes, so builder must be set before compare runs.
 */
package androidx.text.emoji.flatbuffer;

import java.util.Comparator;
import java.util.Objects;

public class FlexBuffersBuilder$1 implements Comparator<FlexBuffersBuilder.Value> {
    public FlexBuffersBuilder builder;
    @Override
    public int compare(FlexBuffersBuilder.Value value, FlexBuffersBuilder.Value t1) {
        Objects.requireNonNull(value);//检查对象是否为空
        Objects.requireNonNull(t1);
        int index1=value.key;
        int index2=t1.key;
        byte c1,c2;
        do{
            c1=this.builder.buffer.get(index1);
            c2=this.builder.buffer.get(index2);
            if(c1==0){
                return c1-c2;
            }
            index1++;
            index2++;
        }while (c1==c2);
        // Returns the difference of the first unequal bytes; for example, 'a' against 'b' gives 97
        // - 98 = -1.
        return c1-c2;
    }
}
