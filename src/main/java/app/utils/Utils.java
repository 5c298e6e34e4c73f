/*
 * Static helpers that keep no state of their own. Two methods read saved scores as strings from
 * the "sharedPrefs" preferences. Most of the others join values with StringBuilder or string
 * concatenation and return the text. Some append to a builder the caller passes in, which changes
 * it; others make a fresh builder whose int argument only sets the capacity. The rest fill
 * HashMaps, write Android logs, or wrap one call into media, ad-network, parcel or layout APIs. No
 * method calls another, so none depends on call order.
 */
package app.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.media2.common.MediaItem;
import androidx.recyclerview.widget.RecyclerView;

import app.sdk.core.config.timing.TimeoutHolder;
import app.media.video.player.ui.list.ItemListAdapter;

import com.adcolony.sdk.v;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzazk;
import com.inmobi.media.fq;
import com.inmobi.media.gq;
import com.intentsoftware.addapptr.AdNetwork;
import com.intentsoftware.addapptr.AdType;
import com.ogury.analytics.IIIIIIIIlIIl;
import com.ogury.analytics.IIIIllllllll;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.startapp.sdk.adsbase.infoevents.e_2;

import support.logging.Logger;
import support.media.player.PostedRunnable;
import support.media.player.RunnableHost;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

public class Utils {
    /**
     * The last round's score, stored by GameView under "Score" in "sharedPrefs"; "0" when unset.
     */
    public static String getScore(Context context) {
        return context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getString("Score", "0");
    }

    /**
     * The best score, stored by GameOverActivity under "High Score"; "0" when unset.
     */
    public static String getHighScore(Context context) {
        return context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getString("High Score", "0");
    }

    /**
     * The caller's builder keeps the appended text, and the returned string is a snapshot. A
     * builder holding "x=" with n=5 and s=";" returns "x=5;".
     */
    public static String appendInt(StringBuilder stringBuilder, int n, String s) {
        stringBuilder.append(n);
        stringBuilder.append(s);
        return stringBuilder.toString();
    }

    public static String appendLong(StringBuilder stringBuilder, long n, String s) {
        stringBuilder.append(n);
        stringBuilder.append(s);
        return stringBuilder.toString();
    }

    /**
     * append(char) adds the characters, not their numeric codes: "a" with 'b' and 'c' adds "abc".
     */
    public static String appendChars(StringBuilder stringBuilder, String s, char c, char c2) {
        stringBuilder.append(s);
        stringBuilder.append(c);
        stringBuilder.append(c2);
        return stringBuilder.toString();
    }

    public static String appendStrings(StringBuilder stringBuilder, String s, String s2) {
        stringBuilder.append(s);
        stringBuilder.append(s2);
        return stringBuilder.toString();
    }

    public static String appendThreeStrings(StringBuilder stringBuilder, String s, String s2, String s3) {
        stringBuilder.append(s);
        stringBuilder.append(s2);
        stringBuilder.append(s3);
        return stringBuilder.toString();
    }

    /**
     * append(boolean) writes "true" or "false", so true with ',' adds "true,".
     */
    public static String appendBooleanAndChar(StringBuilder stringBuilder, boolean b, char c) {
        stringBuilder.append(b);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    /**
     * getPositionDescription is the XmlPullParser's text for its current position. The result is
     * whatever the builder already held, then that text, then s.
     */
    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String s) {
        stringBuilder.append(xmlPullParser.getPositionDescription());
        stringBuilder.append(s);
        return stringBuilder.toString();
    }

    /**
     * String.valueOf turns a null s into "null", so null counts as 4 characters instead of
     * throwing. null with n=2 gives 6; "abc" with n=2 gives 5.
     */
    public static int getLengthWithOffset(String s, int n) {
        return String.valueOf(s).length() + n;
    }

    /**
     * n only sets the initial capacity and never appears in the text: (16, "w=", 3, " h=", 4)
     * builds "w=3 h=4".
     */
    public static StringBuilder newBuilderFromMixed(int n, String s, int n2, String s2, int n3) {
        return new StringBuilder(n).append(s).append(n2).append(s2).append(n3);
    }

    public static StringBuilder newBuilderWithLong(int n, String s, long n2, String s2) {
        return new StringBuilder(n).append(s).append(n2).append(s2);
    }

    public static StringBuilder newBuilderWithFourStrings(int n, String s, String s2, String s3, String s4) {
        return new StringBuilder(n).append(s).append(s2).append(s3).append(s4);
    }

    public static StringBuilder newBuilderFromString(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilderWithStringInt(String s, int n, String s2) {
        return new StringBuilder().append(s).append(n).append(s2);
    }

    public static StringBuilder newBuilderWithTwoInts(String s, int n, String s2, int n2, String s3) {
        return new StringBuilder().append(s).append(n).append(s2).append(n2).append(s3);
    }

    public static StringBuilder newBuilderWithTwoStrings(String s, String s2) {
        return new StringBuilder().append(s).append(s2);
    }

    public static StringBuilder newBuilderWithThreeStrings(String s, String s2, String s3) {
        return new StringBuilder().append(s).append(s2).append(s3);
    }

    /**
     * Prints the builder's whole content plus s and s2 in one print call, then returns a new empty
     * builder. The builder that was passed in still holds the printed text, so callers must switch
     * to the returned one to start fresh.
     */
    public static StringBuilder printAndReset(StringBuilder stringBuilder, String s, String s2, PrintStream printStream) {
        stringBuilder.append(s);
        stringBuilder.append(s2);
        printStream.print(stringBuilder.toString());
        return new StringBuilder();
    }

    public static HashMap newMapWithEntry(String s, String s2) {
        HashMap hashMap = new HashMap();
        hashMap.put(s, s2);
        return hashMap;
    }

    /**
     * Integer arithmetic wraps on overflow. "a".hashCode() is 97, so ("a", 3, 2) gives (97+3)*2 =
     * 200.
     */
    public static int hashCodeMix(String s, int n, int n2) {
        return (s.hashCode() + n) * n2;
    }

    /**
     * The doubles are boxed as Double. If s, s2 and s3 repeat a key, the later put wins: with s
     * equal to s3, that key ends up holding d3.
     */
    public static void putThreeDoubles(double d, HashMap hashMap, String s, double d2, String s2, double d3, String s3) {
        hashMap.put(s, d);
        hashMap.put(s2, d2);
        hashMap.put(s3, d3);
    }

    /**
     * Unlike putThreeDoubles, the second value is already a boxed Double, so a null is stored as a
     * null value.
     */
    public static void putTwoDoubles(double d, HashMap hashMap, String s, String s2, Double n) {
        hashMap.put(s, d);
        hashMap.put(s2, n);
    }

    /**
     * Log.w takes the tag first, so s2 is the tag and s followed by n2 is the message. n only sets
     * the builder capacity.
     */
    public static void logWarnInts(int n, String s, int n2, String s2) {
        Log.w(s2, new StringBuilder(n).append(s).append(n2).toString());
    }

    /**
     * Each key gets the value from its matching position: n goes under s, n2 under s2, n3 under s3
     * and n4 under s4. Duplicate keys keep the last value.
     */
    public static void putFourInts(int n, HashMap hashMap, String s, int n2, String s2, int n3, String s3, int n4, String s4) {
        hashMap.put(s, n);
        hashMap.put(s2, n2);
        hashMap.put(s3, n3);
        hashMap.put(s4, n4);
    }

    /**
     * Appends the long difference n - n2 to the caller's builder, so n=1500 and n2=1000 append
     * 500. The whole builder text is then passed to Logger.log with n3 and s.
     */
    public static void logLongDifference(long n, long n2, StringBuilder stringBuilder, int n3, String s) {
        stringBuilder.append(n - n2);
        Logger.log(n3, s, stringBuilder.toString());
    }

    /**
     * Nothing runs here directly. A PostedRunnable carrying the host, the media item and both ints
     * is handed to runnableHost.post.
     */
    public static void postMediaItemRunnable(RunnableHost runnableHost, MediaItem mediaItem, int what, int extra) {
        runnableHost.post(new PostedRunnable(runnableHost, mediaItem, what, extra));
    }

    public static void reportExceptionToListener(Exception ex, fq adResultCallback) {
        adResultCallback.a(new gq(ex));
    }

    /**
     * A linear map: subtract n2, scale by n3, then add n4. (5, 1, 2, 10) gives (5-1)*2+10 = 18.
     */
    public static float scaleWithOffset(float n, float n2, float n3, float n4) {
        return (n - n2) * n3 + n4;
    }

    /**
     * The third argument is used as the log tag, and prefix + value forms the message.
     */
    public static void logDebug(String prefix, int value, String tag) {
        Log.d(tag, prefix + value);
    }

    public static v.a createAdColonyOptions(String firstValue, String secondValue) {
        return new v.a().a(firstValue).a(secondValue);
    }

    /**
     * key becomes the message of a new Exception whose cause is e, so the original error stays
     * reachable through getCause. The result of ParseError.buildFrom is added to the caller's
     * list.
     */
    public static void addParseError(String key, Exception e, String uri, List adVerifications) {
        adVerifications.add(ParseError.buildFrom(uri, new Exception(key, e)));
    }

    /**
     * Converts value to milliseconds first, so (SECONDS, 5, text) passes 5000. TimeUnit.toMillis
     * saturates at Long.MAX_VALUE instead of overflowing.
     */
    public static TimeoutHolder makeTimeoutValue(TimeUnit unit, long value, String text) {
        return TimeoutHolder.create(text, unit.toMillis(value));
    }

    public static void appendIntStringIntString(StringBuilder stringBuilder, int i1, String s1, int i2, String s2) {
        stringBuilder.append(i1);
        stringBuilder.append(s1);
        stringBuilder.append(i2);
        stringBuilder.append(s2);
    }

    /**
     * Reads one strong binder and then recycles the parcel, so the caller must not use the parcel
     * after this call.
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper obj = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return obj;
    }

    /**
     * The RemoteException is returned, not thrown, so callers write throw on the result. It
     * carries no message and no cause from t.
     */
    public static RemoteException reportRemoteError(String tag, Throwable t) {
        zzazk.zzc(tag, t);
        return new RemoteException();
    }

    /**
     * a.getClass() serves only as a null check and throws NullPointerException when a is null. The
     * adapter is built from b alone.
     */
    public static ItemListAdapter newItemListAdapter(List a, List b) {
        a.getClass();
        return new ItemListAdapter(b);
    }

    /**
     * value is appended to the caller's builder before the whole text is logged, so the builder
     * still holds the number afterwards.
     */
    public static void logLongWarning(StringBuilder sb, long value, String tag) {
        sb.append(value);
        Log.w(tag, sb.toString());
    }

    public static String concatIntStringInt(int capacity, String middle, int last) {
        // capacity is not part of the result; only middle and last appear in the returned string.
        return new StringBuilder(capacity).append(middle).append(last).toString();
    }

    public static void appendStringCharString(StringBuilder sb, String first, char c, String last) {
        sb.append(first);
        sb.append(c);
        sb.append(last);
    }

    /**
     * (32, "x=", 1, ",y=", 2) yields "x=1,y=2"; the capacity never shows in the result.
     */
    public static String concatFourValues(int capacity, String first, int second, String third, int fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    public static void appendStringLongString(StringBuilder sb, String first, long num, String last) {
        sb.append(first);
        sb.append(num);
        sb.append(last);
    }

    public static String concatMixedStrings(int len, String prefix, int val, String mid, String suffix) {
        return new StringBuilder(len).append(prefix).append(val).append(mid).append(suffix).toString();
    }

    public static void appendThreeStringsVoid(StringBuilder sb, String part1, String part2, String part3) {
        sb.append(part1);
        sb.append(part2);
        sb.append(part3);
    }

    public static String concatIntStringLong(int len, String middle, long value) {
        return new StringBuilder(len).append(middle).append(value).toString();
    }

    public static void appendFourStringsVoid(StringBuilder sb, String part1, String part2, String part3, String part4) {
        sb.append(part1);
        sb.append(part2);
        sb.append(part3);
        sb.append(part4);
    }

    public static String concatWithLong(int len, String start, long number, String end) {
        return new StringBuilder(len).append(start).append(number).append(end).toString();
    }

    public static void sendErrorInfoEvent(Throwable t, Context c) {
        new e_2(t).a(c);
    }

    public static String concatStringPair(int len, String first, String second) {
        return new StringBuilder(len).append(first).append(second).toString();
    }

    /**
     * a is only null-checked through getClass(). The addAll of c into b is the action handed to
     * Objects.onNotNull along with c.
     */
    public static void addAllIfNotNull(List a, List b, List c) {
        a.getClass();
        Objects.onNotNull(c, v -> b.addAll(v));
    }

    /**
     * Caps the scaled sum at n: (2, 3, 4, 15) gives min(20, 15) = 15. If (a+b)*m overflows, it
     * wraps before the cap and can turn negative.
     */
    public static int minOfScaledSum(int a, int b, int m, int n) {
        return Math.min((a + b) * m, n);
    }

    public static void reportJsonError(JSONException e, fq cb) {
        cb.a(new gq(e));
    }

    public static String concatThreeWithInt(int initialCapacity, String part1, String part2, String part3) {
        return new StringBuilder(initialCapacity).append(part1).append(part2).append(part3).toString();
    }

    /**
     * Stores value under key in the caller's map, then returns a new Pair of network and type. The
     * two steps share no data.
     */
    public static Pair putAndCreatePair(HashMap map, Pair key, Class value, AdNetwork network, AdType type) {
        map.put(key, value);
        return new Pair(network, type);
    }

    public static String buildFourStrings(int initialCapacity, String part1, String part2, String part3, String part4) {
        return new StringBuilder(initialCapacity).append(part1).append(part2).append(part3).append(part4).toString();
    }

    /**
     * The one-argument addRule adds a rule that needs no anchor view, such as a parent-alignment
     * verb.
     */
    public static RelativeLayout.LayoutParams createRelativeLayoutParams(int width, int height, int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(rule);
        return params;
    }

    public static String appendViewName(RecyclerView view, StringBuilder builder) {
        builder.append(view.toString());
        return builder.toString();
    }

    public static v.a createSingleAdColonyOptions(String zoneId) {
        return new v.a().a(zoneId);
    }

    /**
     * getSimpleName drops the package and is empty for anonymous classes, so only suffix is added
     * in that case.
     */
    public static String appendSimpleName(Class cls, StringBuilder builder, String suffix) {
        builder.append(cls.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatStringIntString(String start, int middle, String end) {
        return start + middle + end;
    }

    /**
     * Concatenation goes through String.valueOf, so a null uri shows up as "null" instead of
     * throwing.
     */
    public static String concatUri(String base, Uri uri) {
        return base + uri;
    }

    public static String concatFragment(String start, Fragment fragment, String end) {
        return start + fragment + end;
    }

    public static String concatTwoStrings(String a, String b) {
        return a + b;
    }

    /**
     * Builds an IIIIllllllll from category and action, and returns the string
     * IIIIIIIIlIIl.IIIIIIIIIIII gives for label and that object.
     */
    public static String sendOguryEvent(String category, String action, String label) {
        IIIIllllllll event = new IIIIllllllll(category, action);
        return IIIIIIIIlIIl.IIIIIIIIIIII(label, event);
    }

    /**
     * The multiplication happens before the integer division, which truncates toward zero: (7, 3,
     * 2, 1) gives 21/2 = 10, plus 1 = 11. A zero c throws ArithmeticException.
     */
    public static int scaleIntsWithOffset(int a, int b, int c, int d) {
        return a * b / c + d;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFourStrings(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * As with the other concat helpers, a null argument appears as "null" in the result rather
     * than throwing.
     */
    public static String concatFiveStrings(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
