/*
 * Receives an address text, or null after a failed request, for display.
 */
package app.ipinfo;

public interface AddressSink {
    public void display(String addr);
}
