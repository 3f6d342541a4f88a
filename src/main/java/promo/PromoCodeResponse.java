package promo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public final class PromoCodeResponse {
    @Expose
    @SerializedName("info")
    private PromoCode2 promoCode;

    public final PromoCode2 getPromoCode() {
        return this.promoCode;
    }

    /** The activated code's details ("info"), as the promo code repository names them. */
    public final PromoCode2 details() {
        return this.promoCode;
    }

    @NotNull
    public String toString() {
        return "PromoCodeNetwork(promoCode=" + this.promoCode + ')';
    }

    public int hashCode() {
        // Zero when promoCode was absent, consistent with equals accepting two nulls.
        return Objects.hashCode(this.promoCode);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PromoCodeResponse) {
                PromoCodeResponse that = (PromoCodeResponse)other;
                // PromoCode2 does not override equals, so this holds only for the same object or
                // both null.
                if (Objects.equals(this.promoCode, that.promoCode)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
