/*
 * Describes one way to pay for a ride, such as cash, a corporate account or a bank card,
 * identified by its alias and shown by its title. Instances come from JSON with snake_case keys,
 * from the alias/title constructors or from a UserCard. They pass between Android components as a
 * Parcelable. Every convenience constructor goes through the masked constructor with mask 1023,
 * which resets all ten fields to defaults before the chosen ones are assigned. writeToParcel and
 * PaymentCreator must handle the same fields in the same order, with a 0/1 presence flag before
 * each nullable Integer.
 */
package uz.mytaxi.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class Payment implements Parcelable {
	public static final PaymentCompanion Companion = new PaymentCompanion();
	public static final Parcelable.Creator<Payment> CREATOR = new PaymentCreator();
	/**
	 * Preset payment kinds: CASH is reachable from outside only through its accessor, while
	 * CORPORATE and CARD are public. The cash and corporate presets use the same alias strings as
	 * CASH_ALIAS and CORPORATE_ALIAS.
	 */
	private static Payment CASH = new Payment("cash", "Cash");
	public static Payment CORPORATE = new Payment("corporate_account", "Corporate");
	public static Payment CARD = new Payment("card", "Card");
	private static String CORPORATE_ACCOUNT = "corporate_account";
	public static String PAYME_ALIAS = "payme";
	/**
	 * Holds "visa", the same alias the UserCard constructor substitutes for the card type "upay".
	 */
	public static String UPAY_ALIAS = "visa";
	public static String CASH_ALIAS = "cash";
	public static String CORPORATE_ALIAS = "corporate_account";

	private Integer id;
	private Integer cardId;
	private String title;
	@SerializedName("alias")
	private String alias;
	@SerializedName("balance")
	private Integer balance;
	private String cardNumber;
	@Expose
	@SerializedName("is_verified")
	private boolean isVerified;
	@SerializedName("is_available")
	private boolean isAvailable;
	@SerializedName("is_default")
	private boolean isDefault;
	@SerializedName("is_service_ok")
	private boolean isServiceOk;

	public Payment(
			Integer id,
			Integer cardId,
			String title,
			String alias,
			Integer balance,
			String cardNumber,
			boolean isVerified,
			boolean isAvailable,
			boolean isDefault,
			boolean isServiceOk) {
		this.id = id;
		this.cardId = cardId;
		this.title = title;
		this.alias = alias;
		this.balance = balance;
		this.cardNumber = cardNumber;
		this.isVerified = isVerified;
		this.isAvailable = isAvailable;
		this.isDefault = isDefault;
		this.isServiceOk = isServiceOk;
	}

	// Each bit set in mask replaces the matching argument with its default value.
	public Payment(Integer id, Integer cardId, String title, String alias, Integer balance, String cardNumber, boolean isVerified, boolean isAvailable, boolean isDefault, boolean isServiceOk, int mask, DefaultConstructorMarker marker) {
		// Worked case: mask 1023 is ten one-bits, so whatever is passed, id, cardId, balance and
		// cardNumber become null, title and alias become "", and all four flags become false. Mask
		// 0 keeps every argument as given.
		this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : cardId, (mask & 4) != 0 ? "" : title,
				(mask & 8) == 0 ? alias : "", (mask & 0x10) != 0 ? null : balance, (mask & 0x20) == 0 ? cardNumber : null,
				(mask & 0x40) != 0 ? false : isVerified, (mask & 0x80) != 0 ? false : isAvailable,
				(mask & 0x100) != 0 ? false : isDefault, (mask & 0x200) == 0 ? isServiceOk : false);
	}

	public Payment() {
		this(null, null, null, null, null, null, false, false, false, false, 1023, null);
	}

	/**
	 * Starts from the all-default state of mask 1023, so only alias and title end up set and the
	 * title's empty default is overwritten.
	 */
	public Payment(String alias, String title) {
		this(null, null, null, null, null, null, false, false, false, false, 1023, null);
		this.alias = alias;
		this.title = title;
	}

	public Payment(String alias, String title, Integer cardId, String cardNumber) {
		this(null, null, null, null, null, null, false, false, false, false, 1023, null);
		this.alias = alias;
		this.title = title;
		this.cardId = cardId;
		this.cardNumber = cardNumber;
	}

	public Payment(UserCard card) {
		this(null, null, null, null, null, null, false, false, false, false, 1023, null);
		cardId = card.getId();
		// A card type of "upay" becomes the alias "visa"; any other type, including null, is used
		// as the alias unchanged, since Objects.equals tolerates null. The card number serves as
		// both title and cardNumber.
		alias = Objects.equals(card.getCardType(), "upay") ? "visa" : card.getCardType();
		title = card.getNumber();
		cardNumber = card.getNumber();
	}

	/**
	 * Static accessors for the preset payments and alias strings; each setter replaces the shared
	 * static value for every later reader in the process.
	 */
	public static final Payment access$getCASH$cp() {
		return CASH;
	}

	public static final String access$getCORPORATE_ACCOUNT$cp() {
		return CORPORATE_ACCOUNT;
	}

	public static final void access$setCARD$cp(Payment payment) {
		CARD = payment;
	}

	public static final void access$setCASH$cp(Payment payment) {
		CASH = payment;
	}

	public static final void access$setCASH_ALIAS$cp(String value) {
		CASH_ALIAS = value;
	}

	public static final void access$setCORPORATE$cp(Payment payment) {
		CORPORATE = payment;
	}

	public static final void access$setCORPORATE_ACCOUNT$cp(String value) {
		CORPORATE_ACCOUNT = value;
	}

	public static final void access$setCORPORATE_ALIAS$cp(String value) {
		CORPORATE_ALIAS = value;
	}

	public static final void access$setPAYME_ALIAS$cp(String value) {
		PAYME_ALIAS = value;
	}

	public static final void access$setUPAY_ALIAS$cp(String value) {
		UPAY_ALIAS = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final void setAlias(String alias) {
		this.alias = alias;
	}

	public static final class PaymentCreator implements Creator {
		@Override
		public final Object createFromParcel(Parcel parcel) {
			// Java evaluates arguments left to right, so each presence flag is read just before
			// its value, in the order writeToParcel wrote them. A flag of 0 means the Integer was
			// null and no value follows, so the next read already belongs to the following field.
			return new Payment(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
					parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(),
					parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
					parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
					parcel.readInt() != 0);
		}

		@Override
		public final Object[] newArray(int size) {
			return new Payment[size];
		}
	}

	public static final class PaymentCompanion {

	}

	public final String getAlias() {
		return alias;
	}

	public final Integer getBalance() {
		return balance;
	}

	public final Integer getCardId() {
		return cardId;
	}

	public final String getCardNumber() {
		return cardNumber;
	}

	public final Integer getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final boolean isAvailable() {
		return isAvailable;
	}

	public final boolean isDefault() {
		return isDefault;
	}

	public final boolean isServiceOk() {
		return isServiceOk;
	}

	public final boolean isVerified() {
		return isVerified;
	}

	public final void setAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}

	public final void setBalance(Integer balance) {
		this.balance = balance;
	}

	public final void setCardId(Integer cardId) {
		this.cardId = cardId;
	}

	public final void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public final void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public final void setId(Integer id) {
		this.id = id;
	}

	public final void setServiceOk(boolean isServiceOk) {
		this.isServiceOk = isServiceOk;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setVerified(boolean isVerified) {
		this.isVerified = isVerified;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// A nullable Integer is written as a presence flag, 0 or 1, followed by the value only
		// when it is present; strings go out directly because Parcel.writeString accepts null.
		if (id == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			out.writeInt(id);
		}
		if (cardId == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			out.writeInt(cardId);
		}
		out.writeString(title);
		out.writeString(alias);
		if (balance == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			out.writeInt(balance);
		}
		out.writeString(cardNumber);
		// Booleans travel as the ints 1 and 0, and the creator turns them back with a != 0 test.
		out.writeInt(isVerified ? 1 : 0);
		out.writeInt(isAvailable ? 1 : 0);
		out.writeInt(isDefault ? 1 : 0);
		out.writeInt(isServiceOk ? 1 : 0);
	}
}
