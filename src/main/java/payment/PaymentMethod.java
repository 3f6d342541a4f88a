package payment;

/**
 * The way a ride is paid: by a Payme card, in cash or from the corporate account. The alias names
 * the kind ("payme", "cash", "corporate_account"); the id is the card's id, or -1 for cash and -2
 * for the corporate account.
 */
public abstract class PaymentMethod {
    private final String alias;
    private final int id;

    PaymentMethod(String alias, int id) {
        this.alias = alias;
        this.id = id;
    }

    public final String getAlias() {
        return alias;
    }

    public final int getId() {
        return id;
    }

    public static final class PaymePayment extends PaymentMethod {
        private final String cardNumber;

        public PaymePayment(String alias, int id, String cardNumber) {
            super(alias, id);
            this.cardNumber = cardNumber;
        }

        public String getCardNumber() {
            return cardNumber;
        }
    }

    public static final class CashPayment extends PaymentMethod {
        public CashPayment(String alias, int id) {
            super(alias, id);
        }
    }

    public static final class CorporatePayment extends PaymentMethod {
        public CorporatePayment(String alias, int id) {
            super(alias, id);
        }
    }
}
