/*
 * Gson model of a user profile, with read-only getters and one setter, for the phone.
 */
package dto;

import com.google.gson.annotations.SerializedName;

public final class UserDto {
   @SerializedName("born")
   private String born;
   public String displayName;
   @SerializedName("email")
   private String email;
   @SerializedName("first_name")
   private String firstName;
   @SerializedName("gender")
   private String gender;
   public long id;
   @SerializedName("last_name")
   private String lastName;
   @SerializedName("phone")
   private String phone;
   @SerializedName("photo")
   private String photo;
   @SerializedName("rating")
   private Integer rating;
   public Boolean verified;

   /**
    * This constructor builds a user from just a first name and a phone. The id is always set to 1,
    * and every other field is set to null.
    */
   public UserDto(String firstName, String phone) {
      super();
      this.id = 1L;
      this.firstName = firstName;
      this.lastName = null;
      this.phone = phone;
      this.email = null;
      this.displayName = null;
      this.rating = null;
      this.gender = null;
      this.born = null;
      this.photo = null;
      this.verified = null;
   }

   public final String getBorn() {
      return this.born;
   }

   public final String getEmail() {
      return this.email;
   }

   public final String getGender() {
      return this.gender;
   }

   public final String getLastName() {
      return this.lastName;
   }

   public final String getFirstName() {
      return this.firstName;
   }

   public final String getPhone() {
      return this.phone;
   }

   public final String getPhoto() {
      return this.photo;
   }

   public final Integer getRating() {
      return this.rating;
   }

   /**
    * The phone is the only field that can be changed after the object is built.
    */
   public final void setPhone(String phone) {
      this.phone = phone;
   }
}
