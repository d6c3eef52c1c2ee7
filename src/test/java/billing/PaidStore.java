package billing;

/**
 * For tests only: makes the billing stand-in answer paid, and back.
 */
public final class PaidStore {

    private PaidStore() {
    }

    public static void install() {
        SubscriptionBilling.instance = new SubscriptionBilling() {
            @Override
            public void startTrial(Listener listener) {
                listener.onResult(true);
            }
        };
    }

    public static void remove() {
        SubscriptionBilling.instance = new SubscriptionBilling();
    }
}
