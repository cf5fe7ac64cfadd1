/*
 * Keeps decoders grouped into named buckets and answers lookups by data class and resource class.
 * Lookups walk buckets in bucketOrder and, within each bucket, entries in registration order.
 * register appends an entry to a bucket, creating the bucket and adding its name to the end of the
 * order on first use; setBucketOrder moves the named buckets to the front. All public methods
 * synchronize on the registry.
 */
package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.ResourceDecoder;

public class BucketRegistry {
   private final Map entriesByBucket = new HashMap();
   private final List bucketOrder = new ArrayList();

   private synchronized List getOrCreateBucket(String bucket) {
      // The order grows only when a new name appears, so registering into an existing bucket keeps
      // its position.
      if (!this.bucketOrder.contains(bucket)) {
         this.bucketOrder.add(bucket);
      }

      List entries = (List)this.entriesByBucket.get(bucket);
      if (entries == null) {
         entries = new ArrayList();
         this.entriesByBucket.put(bucket, entries);
      }

      return entries;
   }

   public synchronized void register(String bucket, ResourceDecoder decoder, Class dataClass, Class resourceClass) {
      this.getOrCreateBucket(bucket).add(new Entry(dataClass, resourceClass, decoder));
   }

   public synchronized List getDecoders(Class dataClass, Class resourceClass) {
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
            // Example: an entry registered for InputStream data and a Bitmap resource matches a
            // request for FileInputStream data and an Object resource.
            if (entry.handles(dataClass, resourceClass)) {
               result.add(entry.decoder);
            }
         }
      }
   }

   public synchronized List getResourceClasses(Class dataClass, Class resourceClass) {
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
            // Each resource class is listed once, at the position of its first matching entry.
            if (entry.handles(dataClass, resourceClass) && !result.contains(entry.resourceClass)) {
               result.add(entry.resourceClass);
            }
         }
      }
   }

   // Puts the given buckets first, then the remaining known buckets in their previous order.
   public synchronized void setBucketOrder(List buckets) {
      // The snapshot is taken before clearing so the buckets left out of the new list can be
      // appended afterwards. Example: order [a, b, c] with buckets [c, x] becomes [c, x, a, b].
      ArrayList previousOrder = new ArrayList(this.bucketOrder);
      this.bucketOrder.clear();
      Iterator iterator = buckets.iterator();

      while(iterator.hasNext()) {
         this.bucketOrder.add(iterator.next());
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
      final Class resourceClass;
      final ResourceDecoder decoder;
      private final Class dataClass;

      public Entry(Class dataClass, Class resourceClass, ResourceDecoder decoder) {
         this.dataClass = dataClass;
         this.resourceClass = resourceClass;
         this.decoder = decoder;
      }

      /**
       * Matches when the registered data class equals the requested one or is a supertype of it,
       * and the requested resource class equals the registered one or is a supertype of it.
       */
      public boolean handles(Class dataClass, Class resourceClass) {
         return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
      }
   }
}
