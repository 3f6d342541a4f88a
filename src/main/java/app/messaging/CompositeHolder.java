/*
 * Multi-purpose holder whose two untyped slots, holder and store, mean different things for each
 * kind set by the constructor, so each method works only with the matching kind. compute()
 * switches on kind. Kind 2 reads a string from a Gservices content provider through a shared
 * static cache. Kind 3 judges a status bundle against an asset pack session. Any other kind
 * fetches a PackManager and enables two extraction services. Other uses are a case-insensitive
 * header map (kind 9), a cross-process file lock (kind 6), a card-number reader over a grid of
 * cached digit results (kind 11), a messenger chosen by binder descriptor (kind 0) and a pair of
 * trackers chosen by app entry action (kind 8).
 */
package app.messaging;

import kotlin.jvm.internal.Intrinsics;
import packs.ContextModule;
import packs.Operation;
import packs.PackManager;
import packs.PackSession;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzd;
import com.onesignal.OneSignal;
import com.onesignal.v1_2;

import gservices.CacheInvalidatingObserver;
import gservices.Computation;
import gservices.Execution;
import gservices.GservicesCache;
import gservices.GservicesLookup;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import coroutines.job.TimeProvider;

import components.ComponentSource;

import requests.RequestBuilder;

public class CompositeHolder implements Computation, Operation, provision.ValueSource, net.selrelio.Headers {
    /**
     * Picks which meaning of holder and store applies; compute() branches on it, and each
     * constructor sets it once.
     */
    public final int kind;
    /**
     * First slot: a lookup, asset-pack service, value source, bitmap, FileChannel, Messenger,
     * tracker map, request builder, byte array or AtomicInteger, depending on kind.
     */
    public Object holder;
    /**
     * Second slot: the lookup key, status bundle, context source, digit grid, FileLock, binder
     * wrapper, header TreeMap, marker key or AtomicInteger, depending on kind.
     */
    public Object store;

    @Override
    public final Object compute() {
        // GservicesCache.class is the monitor for every read and write of the shared static
        // caches, so concurrent lookups see a consistent map and version.
        Class<GservicesCache> cacheLock = GservicesCache.class;
        switch (this.kind) {
            case 2: {
                GservicesLookup lookup = (GservicesLookup) this.holder;
                String key = (String) this.store;
                ContentResolver contentResolver = lookup.context.getContentResolver();
                Uri uri = GservicesCache.contentUri;
                String value;
                Object version;
                // On first use this creates the cache and registers an observer on the content
                // URI; later, a set invalidated flag wipes all typed caches. Either path installs
                // a new version object that later writes compare against.
                synchronized (cacheLock) {
                    HashMap cache = GservicesCache.stringCache;
                    value = null;
                    if (cache == null) {
                        GservicesCache.invalidated.set(false);
                        GservicesCache.stringCache = new HashMap<>();
                        GservicesCache.cacheVersion = new Object();
                        contentResolver.registerContentObserver(GservicesCache.contentUri, true, new CacheInvalidatingObserver());
                    } else if (GservicesCache.invalidated.getAndSet(false)) {
                        GservicesCache.stringCache.clear();
                        GservicesCache.booleanCache.clear();
                        GservicesCache.intCache.clear();
                        GservicesCache.longCache.clear();
                        GservicesCache.floatCache.clear();
                        GservicesCache.cacheVersion = new Object();
                    }
                    version = GservicesCache.cacheVersion;
                    // A cached entry, including a cached null for a known miss, is returned
                    // without querying the provider.
                    if (GservicesCache.stringCache.containsKey(key)) {
                        String cached = (String) GservicesCache.stringCache.get(key);
                        if (cached != null) {
                            value = cached;
                        }
                        return value;
                    }
                    int prefixCount = GservicesCache.prefixes.length;
                }
                // The query runs outside the lock, so the cache may be reset meanwhile; the
                // version snapshot taken above detects that. The key is passed as the only
                // selection argument.
                Cursor cursor = contentResolver.query(GservicesCache.contentUri, null, null, new String[]{key}, null);
                if (cursor != null) {
                    lookupResult: {
                        String string;
                        try {
                            // No row means the key is absent; the miss is cached as null so
                            // repeated lookups skip the query.
                            if (!cursor.moveToFirst()) {
                                synchronized (cacheLock) {
                                    // only cache the miss if the cache was not reset meanwhile
                                    if (version == GservicesCache.cacheVersion) {
                                        GservicesCache.stringCache.put(key, null);
                                    }
                                    break lookupResult;
                                }
                            }
                            // The value is read from column 1 of the first row.
                            string = cursor.getString(1);
                            if (string != null && string.equals(null)) {
                                string = null;
                            }
                            synchronized (cacheLock) {
                                // Only store if no reset happened since the snapshot, so a value
                                // read before a reset never lands in the new cache.
                                if (version == GservicesCache.cacheVersion) {
                                    GservicesCache.stringCache.put(key, string);
                                }
                            }
                        } catch (Throwable e) {
                            // Close the cursor before rethrowing so a failing read does not leave
                            // it open.
                            cursor.close();
                            throw e;
                        }
                        if (string != null) {
                            value = string;
                        }
                    }
                    cursor.close();
                }
                return value;
            }
            // Returns TRUE when the bundle's session id is 0 or not in the service's session map,
            // FALSE when that session's status is 6, and otherwise TRUE only when NumberUtils
            // rejects the move from the current to the new status.
            case 3: {
                CompositeHolder self = this;
                com.google.android.play.core.assetpacks.i_2 assetPackService = (com.google.android.play.core.assetpacks.i_2) self.holder;
                Bundle bundle = (Bundle) self.store;
                assetPackService.getClass();
                int sessionId = bundle.getInt("session_id");
                if (sessionId == 0) {
                    return Boolean.TRUE;
                }
                if (!assetPackService.e.containsKey(sessionId)) {
                    return Boolean.TRUE;
                }
                PackSession session = (PackSession) assetPackService.e.get(sessionId);
                if (session.state.status == 6) {
                    return Boolean.FALSE;
                }
                // The new status is read under a key built by joining "status" with a value
                // derived from the same bundle.
                int newStatus = bundle.getInt(app.util3.AppUtils.joinWithColon("status", com.google.android.play.core.assetpacks.i_2.e(bundle)));
                int currentStatus = session.state.status;
                return Boolean.valueOf(!utils.NumberUtils.isTransitionAllowed(currentStatus, newStatus));
            }
            // Resolves a PackManager from the holder source and a Context from the store module,
            // enables both extraction services in this package, then returns the manager after a
            // null check.
            default:
                Object provided = ((provision.ValueSource) this.holder).compute();
                Context context = ((ContextModule) ((provision.ValueSource) this.store)).getContext();
                PackManager manager = (PackManager) provided;
                PackageManager packageManager = context.getPackageManager();
                final String packageName = context.getPackageName();
                provision.ComponentEnabler.enable(packageManager, new ComponentName(packageName, "com.google.android.play.core.assetpacks.AssetPackExtractionService"));
                provision.ComponentEnabler.enable(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.ExtractionForegroundService"));
                utils.NumberUtils.checkNotNull(manager);
                return manager;
        }
    }

    /**
     * Returns the trackers for an entry action: none for APP_CLOSE, the secondary then the primary
     * for APP_OPEN, and only the primary otherwise. The holder must be the map built by the kind 8
     * constructor.
     */
    public final ArrayList buildEntryList(OneSignal.AppEntryAction entryAction) {
        Intrinsics.checkNotNullParameter(entryAction, "entryAction");
        ArrayList arrayList = new ArrayList();
        if (entryAction.equals(OneSignal.AppEntryAction.APP_CLOSE))
            return arrayList;
        tracking.Tracker subscription = (entryAction.equals(OneSignal.AppEntryAction.APP_OPEN) ? getSecondarySubscription() : null);
        if (subscription != null)
            arrayList.add(subscription);
        arrayList.add(getSubscription());
        return arrayList;
    }

    /**
     * Tries each candidate in wordsList, a list of box groups, and returns the first whose
     * recognized digits join into exactly 16 characters, or null if none does. Each box's
     * recognition result is cached in the store grid at its row and column, so a box met again is
     * not recognized from the holder bitmap a second time.
     */
    public final String decodeWord(cardscan.RecognitionModel model, ArrayList wordsList) {
        Intrinsics.checkNotNullParameter(model, "model");
        String str;
        Iterator it = wordsList.iterator();
        while (it.hasNext()) {
            // The string restarts for each candidate; each box adds either four characters or
            // nothing.
            str = "";
            for (cardscan.DetectedBox word : (ArrayList<cardscan.DetectedBox>) it.next()) {
                Intrinsics.checkNotNullExpressionValue(word, "word");
                if (((cardscan.RecognizedDigits[][]) this.store)[word.row][word.column] == null) {
                    Bitmap bitmap = (Bitmap) this.holder;
                    cardscan.RecognizedDigits result = cardscan.RecognizedDigits.Companion.create(model, bitmap, word.bounds);
                    ((cardscan.RecognizedDigits[][]) this.store)[word.row][word.column] = result;
                }
                cardscan.RecognizedDigits recognized = ((cardscan.RecognizedDigits[][]) this.store)[word.row][word.column];
                // A failed recognition ends the whole search with null, not just this candidate.
                if (recognized == null) {
                    return null;
                }
                StringBuilder builder = new StringBuilder(str);
                ArrayList<Integer> result = recognized.digits();
                String stringResult = recognized.asString();

                /*
                 * if the string has at least 4 characters
                 */
                if (stringResult.length() >= 4) {
                    // Boxes with fewer than four characters add nothing. Longer ones are cut to
                    // four, and each trimmed digit entry is overwritten with 10 to mark it as
                    // dropped. An entry already 10 is passed over without shortening the string,
                    // but the index still moves and the side still alternates. Example: six
                    // characters, none marked: drop index 0, then index 5, leaving indexes 1 to 4.
                    boolean removingFirst = true;
                    int idxFirst = 0;
                    int idxLast = result.size() - 1;
                    while (stringResult.length() > 4) {
                        //trim alternately from the front and the back until four characters remain
                        if (removingFirst) {
                            Integer confidence = result.get(idxFirst);
                            if (confidence == null || confidence != 10) {
                                stringResult = stringResult.substring(1);
                                Intrinsics.checkNotNullExpressionValue(stringResult, "this as java.lang.String).substring(startIndex)");
                                result.set(idxFirst, 10);
                            }
                            idxFirst++;
                        } else {
                            Integer confidence = result.get(idxLast);
                            if (confidence == null || confidence != 10) {
                                stringResult = stringResult.substring(0, stringResult.length() - 1);
                                Intrinsics.checkNotNullExpressionValue(stringResult, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                result.set(idxLast, 10);
                            }
                            idxLast--;
                        }
                        //change between removing first / last
                        removingFirst = !removingFirst;
                    }

                    // Indexes of the digits still kept, meaning entries not equal to 10.
                    ArrayList<Integer> positions = new ArrayList<>();
                    int size = result.size();
                    for (int i = 0; i < size; i++) {
                        Integer confidence = result.get(i);
                        if (confidence == null || confidence != 10) {
                            positions.add(i);
                        }
                    }

                    // Gaps between consecutive kept indexes. After sorting, the box is emptied
                    // when the largest gap exceeds the smallest by more than one. Example: kept
                    // 1,2,3,4 give gaps 1,1,1 and pass; kept 0,1,2,5 give 1,1,3 and the box adds
                    // nothing.
                    ArrayList<Integer> deltas = new ArrayList<>();
                    int size1 = positions.size();
                    for (int i = 1; i < size1; i++) {
                        Number theSize = positions.get(i);
                        int delta = theSize.intValue();
                        Number position = positions.get(i - 1);
                        Intrinsics.checkNotNullExpressionValue(position, "positions[idx - 1]");
                        deltas.add(delta - position.intValue());
                    }
                    util.collections.ListSortUtilsKt.sortMutableList(deltas);
                    // now deltas min and max value
                    Number maxDelta = deltas.get(deltas.size() - 1);
                    Intrinsics.checkNotNullExpressionValue(maxDelta, "deltas[deltas.size - 1]");
                    int maxDeltaInt = maxDelta.intValue();
                    Number minDelta = deltas.get(0);
                    Intrinsics.checkNotNullExpressionValue(minDelta, "deltas[0]");
                    int minDeltaInt = minDelta.intValue();
                    if (maxDeltaInt > minDeltaInt + 1) {
                        //non continuous sequence
                        stringResult = "";
                    }
                }
                else
                    stringResult = "";
                String str2 = stringResult;
                builder.append(str2);
                str = builder.toString();
            }
            // Only a full 16-character result is accepted; other lengths move on to the next
            // candidate.
            if (str.length() == 16) {
                return str;
            }
        }
        return null;
    }

    /**
     * Returns the primary tracker stored under firstClassName by the kind 8 constructor; a missing
     * entry makes checkNotNull throw.
     */
    public final tracking.Tracker getSubscription() {
        ConcurrentHashMap map = (ConcurrentHashMap) holder;
        String className = app.util.ClassNames.firstClassName;
        Object obj = map.get(app.util.ClassNames.firstClassName);
        Intrinsics.checkNotNull(obj);
        return (tracking.Tracker) obj;
    }

    /**
     * Same as getSubscription but for the tracker stored under secondClassName.
     */
    public final tracking.Tracker getSecondarySubscription() {
        ConcurrentHashMap map = (ConcurrentHashMap) holder;
        String className = app.util.ClassNames.firstClassName;
        Object obj = map.get(app.util.ClassNames.secondClassName);
        Intrinsics.checkNotNull(obj);
        return (tracking.Tracker) obj;
    }

    /**
     * Returns the holder as the raw body bytes, so holder must have been set to a byte array.
     */
    @Override
    public final byte[] getContent() {
        return (byte[]) holder;
    }

    /**
     * The header methods use the kind 9 TreeMap with case-insensitive ordering, so "Content-Type"
     * and "content-type" are one entry and a later put replaces the earlier value.
     */
    public final void put(String str, String str2) {
        ((TreeMap) this.store).put(str, str2);
    }

    /**
     * A missing name reads as an empty string, never null; use contains to tell absence from an
     * empty value.
     */
    @Override
    public final String get(String name) {
        String value = (String) ((TreeMap) this.store).get(name);
        return value == null ? "" : value;
    }

    @Override
    public final Iterator getNames() {
        // Names come in case-insensitive sorted order, and the iterator cannot remove entries.
        return Collections.unmodifiableSet(((TreeMap) this.store).keySet()).iterator();
    }

    @Override
    public final boolean contains(String name) {
        return ((TreeMap) this.store).containsKey(name);
    }

    /**
     * Releases the kind 6 lock before closing its channel; an IOException is logged and swallowed,
     * so release does not throw it.
     */
    public final void release() {
        try {
            ((FileLock) this.store).release();
            ((FileChannel) this.holder).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Works on the copy returned by copy(): adds the execution under the store key and flags that
     * key as TRUE in the copy's markers.
     */
    @Override
    public final RequestBuilder buildRequest(Execution execution) {
        RequestBuilder builder = (RequestBuilder) this.holder;
        RequestBuilder copy = builder.copy();
        String str = (String) this.store;
        copy.add(str, execution);
        ((Map) copy.markers).put(str, Boolean.TRUE);
        return copy;
    }

    /**
     * Every kind except 9 gets two AtomicIntegers; kind 9 gets only the case-insensitive map in
     * store and leaves holder null.
     */
    public CompositeHolder(int kind) {
        this.kind = kind;
        if (kind != 9) {
            this.holder = new AtomicInteger();
            this.store = new AtomicInteger();
        } else {
            TreeMap treeMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            this.store = treeMap;
        }
    }

    /**
     * General constructor for kinds whose slots the caller builds, such as kind 6 from
     * acquireFileLock.
     */
    public CompositeHolder(int kind, Object holder, Object store) {
        this.kind = kind;
        this.holder = holder;
        this.store = store;
    }

    /**
     * Kind 11: holder is the bitmap to read digits from, and store is a rows-by-column grid of
     * null slots that decodeWord fills as needed.
     */
    public CompositeHolder(Bitmap bitmap, int rows, int column) {
        Object image = bitmap;
        this.kind = 11;
        this.holder = image;
        Object grid = new cardscan.RecognizedDigits[rows][];
        for (int i = 0; i < rows; i++)
            ((cardscan.RecognizedDigits[][]) grid)[i] = new cardscan.RecognizedDigits[column];
        this.store = grid;
    }

    /**
     * Kind 0: wraps the binder as a Messenger in holder or as a zzd in store, chosen by its
     * interface descriptor, and leaves the other slot null. Any other descriptor is logged and
     * throws RemoteException.
     */
    public CompositeHolder(IBinder iBinder) throws RemoteException {
        this.kind = 0;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.holder = new Messenger(iBinder);
            this.store = null;
        }
        else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.store = new zzd(iBinder);
            this.holder = null;
        }
        else {
            String valueOf = String.valueOf(interfaceDescriptor);
            Log.w("MessengerIpcClient", valueOf.length() != 0 ? "Invalid interface descriptor: ".concat(valueOf) : new String("Invalid interface descriptor: "));
            throw new RemoteException();
        }
    }

    /**
     * Kind 7: keeps the source in holder and its class object in store.
     */
    public CompositeHolder(ComponentSource source) {
        this.kind = 7;

        this.holder = source;
        this.store = ComponentSource.class;
    }

    /**
     * Takes an exclusive lock on generatefid.lock in the app files directory, blocking until it is
     * free, and returns it as a kind 6 holder. On any failure it logs, releases and closes
     * whatever was opened, and returns null, so callers must handle going on without the lock.
     */
    public static CompositeHolder acquireFileLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            channel = randomAccessFile.getChannel();
            lock = channel.lock();
            return new CompositeHolder(6, channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {}
            }

            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {}
            }
            return null;
        }
    }

    /**
     * Kind 8: holder is a ConcurrentHashMap with primary and secondary trackers keyed by the two
     * class names, and both share the one RequestSession kept in store.
     */
    public CompositeHolder(utils.NumberUtils numberUtils, v1_2 logger, TimeProvider timeProvider) {
        this.kind = 8;

        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        this.holder = new ConcurrentHashMap();
        this.store = new app.util2.RequestSession(numberUtils);
        Map tracker = (Map) holder;
        tracker.put(app.util.ClassNames.firstClassName, new tracking.PrimaryTracker((app.util2.RequestSession) this.store, logger, timeProvider));
        tracker.put(app.util.ClassNames.secondClassName, new tracking.SecondaryTracker((app.util2.RequestSession) this.store, logger, timeProvider));
    }
}
