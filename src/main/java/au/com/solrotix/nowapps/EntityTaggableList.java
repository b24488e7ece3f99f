/*
 * ArrayList that also carries an entity tag string, which reads as empty rather than null when
 * none has been set.
 */
package au.com.solrotix.nowapps;

import java.util.ArrayList;

public class EntityTaggableList<T> extends ArrayList<T> {

    private String _entityTag;

    public String getEntityTag() {
        return _entityTag == null ? "" : _entityTag;
    }

    public void setEntityTag(String entityTag) {
        _entityTag = entityTag;
    }
}
