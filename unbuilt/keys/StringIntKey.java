/*
 * Mutable key whose equals and hashCode both use name and count, so changing either field while
 * the key sits in a hash collection breaks lookup.
 */
package keys;

import hashing.HashUtil;

public final class StringIntKey {
    public String name;
    public int count;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StringIntKey)) return false;
        StringIntKey that = (StringIntKey) obj;
        if (this.count != that.count) return false;
        // A null name throws NullPointerException here and in hashCode.
        return this.name.equals(that.name);
    }

    @Override
    public final int hashCode() {
        int result = name.hashCode();
        result = 31 * result + HashUtil.hash(count);
        return result;
    }
}
