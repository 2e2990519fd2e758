/*
 * A value type for a three-part version number, compared field by field.
 */
package app.crop;

public final class Version {

    public final int major;
    public final int minor;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || Version.class != obj.getClass()) {
            return false;
        } else {
            Version version = (Version) obj;
            if (this.major != version.major) {
                return false;
            } else if (this.minor != version.minor) {
                return false;
            } else {
                return this.patch == version.patch;
            }
        }
    }

    @Override
    public int hashCode() {
        // For example, 1.2.3 hashes to (1*31+2)*31+3 = 1026. Equal versions always hash alike
        // because both methods use the same three fields.
        int result = this.major;
        result = 31 * result + this.minor;
        result = 31 * result + this.patch;
        return result;
    }
}
