package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import load.ModelLoaderFactory;

public class BucketRegistry {
   private final Map entriesByBucket = new HashMap();
   private final List bucketOrder = new ArrayList();

   private synchronized List getOrCreateBucket(String bucket) {
      if (!this.bucketOrder.contains(bucket)) {
         this.bucketOrder.add(bucket);
      }

      List existing = (List)this.entriesByBucket.get(bucket);
      List entries = existing;
      if (existing == null) {
         entries = new ArrayList();
         this.entriesByBucket.put(bucket, entries);
      }

      return entries;
   }

   public synchronized void register(String bucket, ModelLoaderFactory factory, Class modelClass, Class dataClass) {
      this.getOrCreateBucket(bucket).add(new Entry(modelClass, dataClass, factory));
   }

   public synchronized List getFactories(Class modelClass, Class dataClass) {
      ArrayList result = new ArrayList();
      Iterator bucketIterator = this.bucketOrder.iterator();

      while(true) {
         List entries;
         do {
            if (!bucketIterator.hasNext()) {
               return result;
            }

            String bucket = (String)bucketIterator.next();
            entries = (List)this.entriesByBucket.get(bucket);
         } while (entries == null);

         Iterator entryIterator = entries.iterator();

         while(entryIterator.hasNext()) {
            Entry entry = (Entry)entryIterator.next();
            if (entry.handles(modelClass, dataClass)) {
               result.add(entry.factory);
            }
         }
      }
   }

   public synchronized List getResourceClasses(Class modelClass, Class dataClass) {
      ArrayList result = new ArrayList();
      Iterator bucketIterator = this.bucketOrder.iterator();

      while(true) {
         List entries;
         do {
            if (!bucketIterator.hasNext()) {
               return result;
            }

            String bucket = (String)bucketIterator.next();
            entries = (List)this.entriesByBucket.get(bucket);
         } while (entries == null);

         Iterator entryIterator = entries.iterator();

         while(entryIterator.hasNext()) {
            Entry entry = (Entry)entryIterator.next();
            if (entry.handles(modelClass, dataClass) && !result.contains(entry.dataClass)) {
               result.add(entry.dataClass);
            }
         }
      }
   }

   // Puts the given buckets first, then the remaining known buckets in their previous order.
   public synchronized void setBucketOrder(List buckets) {
      ArrayList previousOrder = new ArrayList(this.bucketOrder);
      this.bucketOrder.clear();
      Iterator iterator = buckets.iterator();

      while(iterator.hasNext()) {
         this.bucketOrder.add((String)iterator.next());
      }

      iterator = previousOrder.iterator();

      while(iterator.hasNext()) {
         String bucket = (String)iterator.next();
         if (!buckets.contains(bucket)) {
            this.bucketOrder.add(bucket);
         }
      }

   }

   private static class Entry {
      final Class dataClass;
      final ModelLoaderFactory factory;
      private final Class modelClass;

      public Entry(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
         this.modelClass = modelClass;
         this.dataClass = dataClass;
         this.factory = factory;
      }

      public boolean handles(Class modelClass, Class dataClass) {
         return this.modelClass.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(this.dataClass);
      }
   }
}
