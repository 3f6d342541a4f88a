/*
 * Value object for one cancel reason, holding a title, an id, a drawable resource id, an optional
 * image URL and an action flag. The constructor leaves imageUrl null and isAction false, and the
 * public fields may be changed afterwards. equals and hashCode compare all five fields.
 */
package app.order.cancel;

import kotlin.jvm.internal.Intrinsics;


public final class CancelReason {

	public String title;
	public int id;
	public int resId;
	public String imageUrl;
	public boolean isAction;

	public CancelReason(String title, int id, int resId) {
		this.title = title;
		this.id = id;
		this.resId = resId;
		this.imageUrl = null;
		this.isAction = false;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("CancelReason(title=");
		builder.append(this.title);
		builder.append(", id=");
		builder.append(this.id);
		builder.append(", resId=");
		builder.append(this.resId);
		builder.append(", imageUrl=");
		builder.append(this.imageUrl);
		builder.append(", isAction=");
		return builder.append(this.isAction).append(')').toString();
	}

	@Override
	public final int hashCode() {
		int hash = ((((this.title.hashCode() * 31) + this.id) * 31) + this.resId) * 31;
		String str = this.imageUrl;
		int result = (hash + (str == null ? 0 : str.hashCode())) * 31;
		int i = this.isAction ? 1 : 0;
		return result + i;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this != obj) {
			if (!(obj instanceof CancelReason)) {
				return false;
			}
			CancelReason cancelReason = (CancelReason) obj;
			if (!Intrinsics.areEqual(this.title, cancelReason.title)) {
				return false;
			}
			if (this.id != cancelReason.id) {
				return false;
			}
			if (this.resId != cancelReason.resId) {
				return false;
			}
			if (!Intrinsics.areEqual(this.imageUrl, cancelReason.imageUrl)) {
				return false;
			}
			if (this.isAction != cancelReason.isAction) {
				return false;
			}
			return true;
		}
		return true;
	}
}
