/*
 * Receives the advertising ID text once a background lookup finishes.
 */
package deviceinfo;

public interface AdIdCallback {

  void onAdIdReady(String adId);

}
