/*
 * Holds an immutable topic value made of two long versions and an int id, all set once in the
 * constructor. Two topics are equal only when all three fields match, and hashCode mixes the same
 * fields, so equal topics always hash alike.
 */
package topics;

/**
 * Data type to represent a topic.
 */
public final class Topic {

  public Topic(long taxonomyVersion, long modelVersion, int topicId) {
    this.taxonomyVersion = taxonomyVersion;
    this.modelVersion = modelVersion;
    this.topicId = topicId;
  }

  public final long taxonomyVersion;
  public final long modelVersion;

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o instanceof Topic) {
      Topic other = (Topic) o;
      long thisVersion = this.taxonomyVersion;
      long otherVersion = other.taxonomyVersion;
      // Taxonomy versions are checked first, and a mismatch returns false before the model version
      // or id is read.
      if (thisVersion == otherVersion) {
        thisVersion = this.modelVersion;
        otherVersion = other.modelVersion;
        return !(thisVersion == otherVersion) ? false : this.topicId == other.topicId;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public final int topicId;

  @Override
  public final int hashCode() {
    // Hashes the same three fields in the same order as equals. Example: versions 0 and 0 with
    // topicId 5 give (0*31+0)*31+5 = 5.
    return ((Long.hashCode(this.taxonomyVersion) * 31 + Long.hashCode(this.modelVersion)) * 31 + Integer.hashCode(this.topicId));
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    // The id is printed under the label TopicCode, so a topic with id 7 shows TopicCode=7.
    return builder.append("Topic { ").append("TaxonomyVersion=" + this.taxonomyVersion + ", ModelVersion=" + this.modelVersion + ", TopicCode=" + this.topicId + " }").toString();
  }

}
