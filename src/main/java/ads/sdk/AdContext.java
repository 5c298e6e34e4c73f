package ads.sdk;

/**
 * The setting an ad response is built in; the response itself keeps nothing from it.
 */
public class AdContext {
}
