/*
 * Holds the rider's profile as an ORMLite row of app_user, with value equality and a copy method.
 * equals and hashCode cover the same eleven fields, so two users are equal only when every stored
 * value matches. clone goes through the full constructor, so the copy starts equal to the original
 * and stops being equal once any field of either is changed. The no-argument constructor is there
 * for ORMLite to build rows it reads.
 */
package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;

/**
 * The signed-in rider, stored as one row of app_user (id 1 in practice).
 */
@Keep
@DatabaseTable(tableName = "app_user")
public class User extends BaseModel {
    /**
     * id = true means the id is the app's own primary key, not one the database generates. It
     * stays 0 unless it is set through the constructor or setId.
     */
    @DatabaseField(columnName = "id", id = true)
    private long id;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "last_name")
    private String lastName;
    @DatabaseField(columnName = "phone")
    private String phone;
    @DatabaseField(columnName = "email")
    private String email;
    @DatabaseField(columnName = "status")
    private String status;
    /**
     * Boxed, so a missing review count is null. equals uses Objects.equals, which treats two nulls
     * as equal.
     */
    @DatabaseField(columnName = "reviews")
    private Integer reviews;
    @DatabaseField(columnName = "gender")
    private String gender;
    @DatabaseField(columnName = "born")
    private String born;
    @DatabaseField(columnName = "photo_url")
    public String photoURL;
    /**
     * Primitive, so it is never null in memory, even though the constructor takes a Boolean.
     */
    @DatabaseField(columnName = "email_confirmed")
    private boolean emailConfirmed;

    public User() {
    }

    public User(long id, String name, String lastName, String phone, String email, String status,
                Integer reviews, String gender, String born, String photoURL, Boolean emailConfirmed) {
        this.id = id;
        this.name = name;
        this.lastName = lastName;
        this.phone = phone;
        this.email = email;
        this.status = status;
        this.reviews = reviews;
        this.gender = gender;
        this.born = born;
        this.photoURL = photoURL;
        // Boolean.TRUE.equals maps a null argument to false instead of throwing on unboxing. clone
        // passes the primitive back in autoboxed, so it keeps its value.
        this.emailConfirmed = Boolean.TRUE.equals(emailConfirmed);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getReviews() {
        return reviews;
    }

    public void setReviews(Integer reviews) {
        this.reviews = reviews;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBorn() {
        return born;
    }

    public void setBorn(String born) {
        this.born = born;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public boolean isEmailConfirmed() {
        return emailConfirmed;
    }

    public void setEmailConfirmed(boolean emailConfirmed) {
        this.emailConfirmed = emailConfirmed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets an instance of a subclass of User compare equal when all fields match.
        if (!(o instanceof User)) return false;
        User user = (User) o;
        // Every field takes part, including photoURL and emailConfirmed. For example, two users
        // that differ only in e-mail confirmation are not equal.
        return id == user.id && emailConfirmed == user.emailConfirmed
                && Objects.equals(name, user.name) && Objects.equals(lastName, user.lastName)
                && Objects.equals(phone, user.phone) && Objects.equals(email, user.email)
                && Objects.equals(status, user.status) && Objects.equals(reviews, user.reviews)
                && Objects.equals(gender, user.gender) && Objects.equals(born, user.born)
                && Objects.equals(photoURL, user.photoURL);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal users give equal hashes. Changing
        // a field changes the hash, so a User used as a HashMap key or kept in a HashSet is no
        // longer found after an edit.
        return Objects.hash(id, name, lastName, phone, email, status, reviews, gender, born, photoURL, emailConfirmed);
    }

    /**
     * A copy with the same values, so an edited profile can be compared with the one it came from.
     */
    @Override
    public User clone() {
        // Strings and the Integer are immutable, so sharing them between the copy and the original
        // is harmless. Only the User object itself is new.
        return new User(id, name, lastName, phone, email, status, reviews, gender, born, photoURL, emailConfirmed);
    }
}
