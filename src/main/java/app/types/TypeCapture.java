package app.types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import app.reflect.TypeUtils;

/**
 * 类型捕获
 * @param <T> 类型
 */
public class TypeCapture<T> {
    // 规范类型
    public final Type type;
    // 类型原型
    public final Class<? super T> rawType;
    // 哈希
    public final int hash;
    
    /**
     * Reads the type argument from the generic superclass of the capturing subclass, as in
     * new TypeCapture&lt;List&lt;String&gt;&gt;() {}, and throws when that superclass is a raw Class.
     */
    @SuppressWarnings("unchecked")
    public TypeCapture(){
        // 获取父类的类型
        Type superclass = getClass().getGenericSuperclass();
        if(superclass instanceof Class){
            throw new RuntimeException("Missing type parameter.");
        }
        // 获取参数类型
        ParameterizedType parameterizedType = (ParameterizedType) superclass;
        // Only the first type argument is used. It is canonicalized so that equal types compare
        // and hash alike.
        type = TypeUtils.canonicalize(parameterizedType.getActualTypeArguments()[0]);
        rawType = (Class<? super T>) TypeUtils.getRawType(type);
        hash = type.hashCode();
    }
    
    @SuppressWarnings("unchecked")
    public TypeCapture(Type type){
        // A null type throws NullPointerException here, before canonicalization.
        type = Objects.requireNonNull(type);
        this.type = TypeUtils.canonicalize(type);
        this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
        this.hash = this.type.hashCode();
    }
    
    @Override
    public final boolean equals(final Object o){
        // Compares the canonical types with TypeUtils.typeEquals, so captures of an equal type
        // match however each one was built.
        if(o instanceof TypeCapture<?>){
            Type t = ((TypeCapture<?>)o).type;
            if(TypeUtils.typeEquals(type, t)){
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode(){
        // Computed once in the constructor from the canonical type.
        return hash;
    }
    
    @Override
    public final String toString(){
        return TypeUtils.typeToString(type);
    }
}
