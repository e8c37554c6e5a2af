/*
 * Abstracts how per-object metadata is looked up, either as sets of entries or as single values
 * grouped by MetadataKey; DEFAULT forwards both lookups to the static getSets and getValues of
 * ClassMetadataReader.
 */
package metadata;

import model.MetadataEntry;
import model.MetadataKey;
import model.MetadataValue;

import java.util.Map;
import java.util.Set;

public interface ClassMetadataSource {
    Map<MetadataKey, Set<MetadataEntry>> getSetsByKey(Object obj);

    Map<MetadataKey, MetadataValue> getValuesByKey(Object obj);

    ClassMetadataSource DEFAULT = new ClassMetadataSource() {
        @Override
        public Map<MetadataKey, Set<MetadataEntry>> getSetsByKey(Object obj) {
            return ClassMetadataReader.getSets(obj);
        }

        @Override
        public Map<MetadataKey, MetadataValue> getValuesByKey(Object obj) {
            return ClassMetadataReader.getValues(obj);
        }
    };
}
