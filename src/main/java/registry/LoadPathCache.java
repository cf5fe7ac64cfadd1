/*
 * Caches load paths under a key made of three classes. When a path lookup found nothing, it stores
 * a shared placeholder, so a result cached as absent can be told apart from one that was never
 * cached.
 */
package registry;

import android.util.ArrayMap;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
   private final ArrayMap loadPathMap = new ArrayMap();

   private final AtomicReference keyCache = new AtomicReference();

   // Stored in place of a null load path.
   private static final LoadPath emptyLoadPath = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);

   private MultiClassKey getKey(Class firstClass, Class secondClass, Class thirdClass) {
      // Takes the single spare key and leaves null behind, so a concurrent caller allocates its
      // own key instead of changing this one; getLoadPath puts the key back after its lookup.
      MultiClassKey classKey = (MultiClassKey)this.keyCache.getAndSet(null);
      if (classKey == null) {
         classKey = new MultiClassKey();
      }

      classKey.set(firstClass, secondClass, thirdClass);
      return classKey;
   }

   public LoadPath getLoadPath(Class firstClass, Class secondClass, Class thirdClass) {
      MultiClassKey classKey = this.getKey(firstClass, secondClass, thirdClass);
      LoadPath loadPath;
      // ArrayMap is not thread-safe, so reads and writes both lock the map.
      synchronized(this.loadPathMap) {
         loadPath = (LoadPath)this.loadPathMap.get(classKey);
      }

      this.keyCache.set(classKey);
      return loadPath;
   }

   public boolean isEmptyLoadPath(LoadPath loadPath) {
      // True only for the placeholder, which getLoadPath returns for keys cached as having no
      // path; a plain null from getLoadPath means nothing was cached for that key.
      return emptyLoadPath.equals(loadPath);
   }

   public void putLoadPath(Class firstClass, Class secondClass, Class thirdClass, LoadPath loadPath) {
      synchronized(this.loadPathMap) {
         // A new key is stored because the reusable lookup key is changed by later getKey calls.
         MultiClassKey classKey = new MultiClassKey(firstClass, secondClass, thirdClass);
         Object value = loadPath;
         if (loadPath == null) {
            value = emptyLoadPath;
         }

         this.loadPathMap.put(classKey, value);
      }
   }
}
