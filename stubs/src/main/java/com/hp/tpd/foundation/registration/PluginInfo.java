package com.hp.tpd.foundation.registration;

import com.fasterxml.jackson.databind.JsonNode;
import com.hp.tpd.foundation.host.StubData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the host server's plugin registry: the registered UI categories and, per category,
 * its create relation, both read from the {@code plugins} section of the data file in file order.
 */
public final class PluginInfo {

   private PluginInfo() {
   }

   /**
    * @return per category: [module, service, (unused), (unused), link relation, TPDOperation name]
    */
   public static Map<String, Collection<String>> getCategoriesRelationMap() {
      Map<String, Collection<String>> relations = new LinkedHashMap<>();
      Iterator<Map.Entry<String, JsonNode>> it = StubData.section("plugins").path("relations").fields();
      while (it.hasNext()) {
         Map.Entry<String, JsonNode> entry = it.next();
         List<String> relation = new ArrayList<>();
         entry.getValue().forEach(part -> relation.add(part.asText()));
         relations.put(entry.getKey(), relation);
      }
      return relations;
   }

   /**
    * @return the registered category names, in file order
    */
   public static Set<String> getCategories() {
      Set<String> categories = new LinkedHashSet<>();
      StubData.section("plugins").path("categories").forEach(c -> categories.add(c.asText()));
      return categories;
   }
}
