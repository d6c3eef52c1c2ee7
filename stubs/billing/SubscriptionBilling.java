/*
 * Stand-in for the app store's subscription billing, which does not run here: it starts no
 * purchase and answers every request unpaid.
 */
package billing;

public class SubscriptionBilling {

    public interface Listener {
        void onResult(boolean paid);
    }

    static SubscriptionBilling instance = new SubscriptionBilling();

    public static SubscriptionBilling getInstance() {
        return instance;
    }

    /**
     * Asks the store for the subscription's free trial; the answer here is always unpaid.
     */
    public void startTrial(Listener listener) {
        listener.onResult(false);
    }
}
