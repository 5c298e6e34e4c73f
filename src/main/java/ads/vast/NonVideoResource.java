package ads.vast;

/**
 * What a companion ad shows: a VAST StaticResource, IFrameResource or HTMLResource element
 * ({@code type}) with its URL or markup ({@code content}).
 */
public class NonVideoResource {
    public final String type;
    public final String content;

    public NonVideoResource(String type, String content) {
        this.type = type;
        this.content = content;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NonVideoResource)) {
            return false;
        }
        NonVideoResource other = (NonVideoResource) obj;
        // Both type and content must be non-null; equals and hashCode dereference both.
        return type.equals(other.type) && content.equals(other.content);
    }

    @Override
    public int hashCode() {
        // The hash is built from both fields, matching equals. It wraps on int overflow, which is
        // harmless.
        return 31 * type.hashCode() + content.hashCode();
    }

    @Override
    public String toString() {
        // For example, "HTMLResource:<div>ad</div>".
        return type + ":" + content;
    }
}
