/*
 * Value class that compares two encrypted topics field by field, with arrays compared by content,
 * and hashes in line with that comparison. toString prints both arrays through v_2.N0 together
 * with the key identifier.
 */
package topics;

import java.util.Arrays;
import java.util.Objects;

import nh.v_2;

/**
 * Encrypted topic together with its key identifier and encapsulated key.
 */
public final class EncryptedTopic {

    public EncryptedTopic(byte[] encryptedTopic, String keyIdentifier, byte[] encapsulatedKey)
    {
        this.encryptedTopic = encryptedTopic;
        this.keyIdentifier = keyIdentifier;
        this.encapsulatedKey = encapsulatedKey;
    }

    public final byte[] encryptedTopic;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof EncryptedTopic) {
            EncryptedTopic other = (EncryptedTopic) o;
            byte[] otherEncryptedTopic = other.encryptedTopic;
            // Byte arrays are compared by content, not by reference. keyIdentifier must be
            // non-null here, because contentEquals is called on it.
            return Arrays.equals(this.encryptedTopic, otherEncryptedTopic) && this.keyIdentifier.contentEquals(other.keyIdentifier) && Arrays.equals(this.encapsulatedKey, other.encapsulatedKey);
        } else {
            // Any other type, and null, is unequal.
            return false;
        }
    }

    public final byte[] encapsulatedKey;
    public final String keyIdentifier;

    @Override
    public final int hashCode() {
        // Arrays are hashed by content through Arrays.hashCode, so two objects that equals()
        // accepts always produce the same hash. Objects.hash then folds the three values in a
        // fixed order and accepts a null keyIdentifier.
        Integer encryptedTopicHash = Arrays.hashCode(this.encryptedTopic);
        Object[] values = new Object[]{encryptedTopicHash, this.keyIdentifier, Arrays.hashCode(this.encapsulatedKey)};
        return Objects.hash(values);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // The output has the form "EncryptedTopic { EncryptedTopic=..., KeyIdentifier=...,
        // EncapsulatedKey=... }".
        return builder.append("EncryptedTopic { ").append("EncryptedTopic=" + v_2.N0(this.encryptedTopic)+", KeyIdentifier="+this.keyIdentifier+", EncapsulatedKey=" + v_2.N0(this.encapsulatedKey) + " }").toString();
    }

}
