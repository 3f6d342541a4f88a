/*
 * Stores app and user state in one injected SharedPreferences. Each value has its own key constant
 * and is reached through a getter and setter pair. When a key is missing, the getter returns a
 * fixed default. Writes go through edit() and apply(), except setMapType, which uses commit().
 * Some methods write several keys in one editor so they are applied together. Each key keeps the
 * type it was written with, and reading it with a different getter type throws ClassCastException.
 */
package com.zenvinia.mytaxi.util;

import android.content.SharedPreferences;

import com.zenvinia.mytaxi.model.TrackLocation;
import com.zenvinia.mytaxi.navigationFragments.data.models.LastLocation;
import com.zenvinia.mytaxi.navigationFragments.data.models.PointB;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Settings {

    /**
     * Changing any of these strings orphans values already saved under the old key, so the getter
     * falls back to its default.
     */
    private static final String IS_INTRO_SHOWED = "IS_INTRO_SHOWED";
    private static final String USER_TOKEN = "USER_TOKEN";
    private static final String BOOKMARK_ID = "BOOKMARK_ID";
    private static final String REGISTER_COUNTDOWN_END_TIME = "REGISTER_COUNTDOWN_END_TIME";
    private static final String APP_INACTIVE_TIME = "APP_INACTIVE_TIME";
    private static final String REGISTER_SESSION = "REGISTER_SESSION";
    private static final String USER_CARD_NUMBER = "USER_CARD_NUMBER";
    private static final String PHONE_EDIT_COUNTDOWN_END_TIME = "PHONE_EDIT_COUNTDOWN_END_TIME";
    private static final String REGISTER_PHONE = "REGISTER_PHONE";
    private static final String IS_PROFILE_CREATED = "IS_PROFILE_CREATED";
    private static final String IS_DRIVER_SELECTED = "IS_DRIVER_SELECTED";
    private static final String IS_MAP_TYPE_SATELLITE = "IS_MAP_TYPE_SATELLITE";
    private static final String DISPLAY_SIZE_INCHES = "DISPLAY_SIZE_INCHES";
    private static final String SETTINGS_VERSION = "SETTINGS_VERSION";
    private static final String ORDERS_FULLY_LOADED = "ORDERS_FULLY_LOADED";
    private static final String CURRENT_LOCALE = "CURRENT_LOCALE";
    private static final String DRIVER_ID = "DRIVER_ID";
    private static final String IS_PAYME_DOWN = "IS_PAYME_DOWN";
    private static final String HAS_LANGUAGE_CHANGED = "HAS_LANGUAGE_CHANGED";
    private static final String AIR_CONDITIONER_STATE = "AIR_CONDITIONER_STATE";
    private static final String IS_CONDITIONER_ENABLED = "IS_CONDITIONER_ENABLED";
    private static final String IS_DATABASE_UPDATED = "IS_DATABASE_UPDATED";
    private static final String IS_CORPORATE_ENABLED = "IS_CORPORATE_ENABLED";
    private static final String IS_PAYME_ENABLED = "IS_PAYME_ENABLED";
    private static final String IS_CONDITIONER_ENABLED_BY_USER = "IS_CONDITIONER_ENABLED_BY_USER";
    private static final String EXPRESS_IMAGE = "EXPRESS_IMAGE";
    private static final String EXPRESS_URL = "EXPRESS_URL";
    private static final String IS_VOICE_NOTIFICATION_ENABLED = "IS_VOICE_NOTIFICATION_ENABLED";
    private static final String LAST_LAT = "LAST_LAT";
    private static final String LAST_LNG = "LAST_LNG";
    private static final String IS_SURGE_DIALOG_SHOWED = "IS_SURGE_DIALOG_SHOWED";
    private static final String IS_USER_PHONE_CHANGED = "IS_USER_PHONE_CHANGED";
    /**
     * The stored key is ENDPOINTv2, so getEndpoint never reads a value saved under a plain
     * ENDPOINT key.
     */
    private static final String ENDPOINT = "ENDPOINTv2";
    private static final String TEST_SERVER = "TEST_SERVER";
    private static final String CORPORATE_SELECTED = "CORPORATE_SELECTED";
    private static final String PROMOCODE_STATE = "PROMOCODE_STATE";
    private static final String GANDER = "GANDER";
    private static final String CASHBACK_STATE = "CASHBACK_STATE";
    private static final String LATITUDE = "LATITUDE";
    private static final String LONGITUDE = "LONGITUDE";
    private static final String LOCATION_TIME = "LOCATION_TIME";
    /**
     * Point B keys are independent of LAST_LAT, LAST_LNG, LATITUDE and LONGITUDE, so the three
     * location stores never overwrite one another.
     */
    private static final String PointB = "POINT_B";
    private static final String PointB_LAT = "POINT_LAT";
    private static final String PointB_LNG = "POINT_LNG";
    private static final String PointB_TITLE = "POINT_TITLE";
    private static final String PointB_IS_EMPTY = "POINT_IS_EMPTY";
    private static final String IS_UPDATE_SHOWED = "IS_UPDATE_SHOWED";
    private static final String USER_ID = "USER_ID";

    /**
     * Every accessor reads and writes through this single instance, so apply() makes a new value
     * visible to later getters immediately, before the disk write finishes.
     */
    private SharedPreferences preferences;

    @Inject()
    public Settings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isIntroShowed() {
        return preferences.getBoolean(IS_INTRO_SHOWED, false);
    }

    /**
     * There is no reset here, so the flag only returns to false through clearSharedPref.
     */
    public void setIsIntroShowed(){
        preferences.edit().putBoolean(IS_INTRO_SHOWED, true).apply();
    }

    /**
     * Registration is inferred from the token alone. A missing token and a stored empty string
     * both read as not registered, so clearUserInfo logs the user out by writing "".
     */
    public boolean isRegistered() {
        return !preferences.getString(USER_TOKEN, "").isEmpty();
    }

    public String getUserToken(){
        return preferences.getString(USER_TOKEN, "");
    }

    public void saveUserToken(String token) {
        preferences.edit().putString(USER_TOKEN, token).apply();
    }

    public void saveBookmarkId(int id){
        preferences.edit().putInt(BOOKMARK_ID, id).apply();
    }

    public int getBookmarkId(){
        // A result of -1 means no bookmark id has been saved.
        return preferences.getInt(BOOKMARK_ID, -1);
    }

    /**
     * A result of -1 means unset. After clearUserInfo the stored value is 0, so callers may see
     * either one.
     */
    public long getRegisterCountdownEndTime(){
        return preferences.getLong(REGISTER_COUNTDOWN_END_TIME, -1);
    }

    public void saveRegisterCountdownEndTime(long timeEndMillis){
        preferences.edit().putLong(REGISTER_COUNTDOWN_END_TIME, timeEndMillis).apply();
    }

    public void saveAppInactiveTime(long timeEndMillis){
        preferences.edit().putLong(APP_INACTIVE_TIME, timeEndMillis).apply();
    }

    public long getAppInactiveTime(){
        return preferences.getLong(APP_INACTIVE_TIME, -1);
    }

    /**
     * Unlike getUserToken, this returns null rather than "" when unset. The card number, driver
     * id, express fields and client id getters behave the same way.
     */
    public String getRegisterSession(){
        return preferences.getString(REGISTER_SESSION, null);
    }

    public void saveRegisterSession(String registerSession){
        preferences.edit().putString(REGISTER_SESSION, registerSession).apply();
    }

    public void saveUserCardNumber(String cardNumber){
        preferences.edit().putString(USER_CARD_NUMBER , cardNumber).apply();
    }

    public String getUserCardNumber(){
        return preferences.getString(USER_CARD_NUMBER, null);
    }

    public long getPhoneEditCountdownEndTime(){
        return preferences.getLong(PHONE_EDIT_COUNTDOWN_END_TIME, -1);
    }

    public void savePhoneEditCountdownEndTime(long timeEndMillis){
        preferences.edit().putLong(PHONE_EDIT_COUNTDOWN_END_TIME, timeEndMillis).apply();
    }


    public String getRegisterPhone() {
        return preferences.getString(REGISTER_PHONE, "");
    }

    /**
     * This writes the same REGISTER_PHONE key that getRegisterPhone reads and that clearUserInfo
     * blanks.
     */
    public void savePhone(String phone){
        preferences.edit().putString(REGISTER_PHONE, phone).apply();
    }

    public boolean isProfileCreated(){
        return preferences.getBoolean(IS_PROFILE_CREATED, false);
    }

    public void setProfileCreated(){
        preferences.edit().putBoolean(IS_PROFILE_CREATED, true).apply();
    }

    public void setDriverSelected(boolean selected){
        preferences.edit().putBoolean(IS_DRIVER_SELECTED, selected).apply();
    }

    public boolean isDriverSelected(){
        return preferences.getBoolean(IS_DRIVER_SELECTED, false);
    }

    public boolean isMapTypeSatellite(){
        return preferences.getBoolean(IS_MAP_TYPE_SATELLITE, false);
    }

    public void setMapType(boolean satellite){
        // commit() writes synchronously on the calling thread, unlike the apply() used elsewhere.
        // Its boolean result is discarded.
        preferences.edit().putBoolean(IS_MAP_TYPE_SATELLITE, satellite).commit();
    }

    public float getDisplaySize(){
        // A result of 0 means no size has been saved.
        return preferences.getFloat(DISPLAY_SIZE_INCHES, 0);
    }

    public void saveDisplaySize(float inches){
        preferences.edit().putFloat(DISPLAY_SIZE_INCHES, inches).apply();
    }

    public int getSettingsVersion() {
        return preferences.getInt(SETTINGS_VERSION, 0);
    }

    public void setSettingsVersion(int version){
        preferences.edit().putInt(SETTINGS_VERSION, version).apply();
    }

    public void setOrdersFullyLoaded(boolean fullyLoaded) {
        preferences.edit().putBoolean(ORDERS_FULLY_LOADED, fullyLoaded).apply();
    }

    public boolean isOrdersFullyLoaded() {
        return preferences.getBoolean(ORDERS_FULLY_LOADED, false);
    }

    /**
     * This resets only the profile, phone, token, countdown and orders keys, in one atomic apply.
     * The driver id, card number, session, client id and every other key survive; use
     * clearSharedPref to remove everything.
     */
    public void clearUserInfo(){
        preferences.edit()
                .putBoolean(IS_PROFILE_CREATED, false)
                .putString(REGISTER_PHONE, "")
                .putString(USER_TOKEN, "")
                .putLong(REGISTER_COUNTDOWN_END_TIME, 0)
                .putBoolean(ORDERS_FULLY_LOADED, false)
                .apply();
    }

    public void setLanguage(String lang) {
        preferences.edit().putString(CURRENT_LOCALE, lang).apply();
    }

    public String getLanguage() {
        // Returns "en" until setLanguage is called or after clearSharedPref.
        return preferences.getString(CURRENT_LOCALE, "en");
    }

    public void setDriverId(String driverId) {
        preferences.edit().putString(DRIVER_ID, driverId).apply();
    }

    public String getDriverId() {
        return preferences.getString(DRIVER_ID, null);
    }

    public void setPaymeDown(boolean down) {
        preferences.edit().putBoolean(IS_PAYME_DOWN, down).apply();
    }

    /**
     * The primitive is autoboxed, so this and the other Boolean getters never return null.
     */
    public Boolean getPaymeDown() {
        return preferences.getBoolean(IS_PAYME_DOWN, false);
    }

    public void setLanguageChanged(boolean changed) {
        preferences.edit().putBoolean(HAS_LANGUAGE_CHANGED, changed).apply();
    }

    public Boolean getLanguageChanged() {
        return preferences.getBoolean(HAS_LANGUAGE_CHANGED, false);
    }

    public void setAirConditionerOn(boolean enabled) {
        preferences.edit().putBoolean(AIR_CONDITIONER_STATE, enabled).apply();
    }

    public Boolean getAirConditionerState() {
        return preferences.getBoolean(AIR_CONDITIONER_STATE, false);
    }

    public void setAirConditionerEnabled(boolean enabled) {
        preferences.edit().putBoolean(IS_CONDITIONER_ENABLED, enabled).apply();
    }

    public Boolean getAirConditionerEnabled() {
        return preferences.getBoolean(IS_CONDITIONER_ENABLED, false);
    }

    public void setIsCorporateEnabled(boolean enabled) {
        preferences.edit().putBoolean(IS_CORPORATE_ENABLED, enabled).apply();
    }

    public Boolean getIsCorporateEnabled() {
        return preferences.getBoolean(IS_CORPORATE_ENABLED, false);
    }

    public void setIsPaymeEnabled(boolean enabled) {
        preferences.edit().putBoolean(IS_PAYME_ENABLED, enabled).apply();
    }

    public Boolean getIsPaymeEnabled() {
        return preferences.getBoolean(IS_PAYME_ENABLED, false);
    }

    public void setIsConditionerEnabledByUser(boolean enabled) {
        preferences.edit().putBoolean(IS_CONDITIONER_ENABLED_BY_USER, enabled).apply();
    }

    public Boolean getConditionerEnabledByUser() {
        return preferences.getBoolean(IS_CONDITIONER_ENABLED_BY_USER, false);
    }

    public void setIsUserPhoneChanged(boolean changed) {
        preferences.edit().putBoolean(IS_USER_PHONE_CHANGED, changed).apply();
    }

    public Boolean getUserPhoneChanged() {
        return preferences.getBoolean(IS_USER_PHONE_CHANGED, false);
    }

    public void setExpressImage(String imageUrl) {
        preferences.edit().putString(EXPRESS_IMAGE, imageUrl).apply();
    }

    public String getExpressImage() {
        return preferences.getString(EXPRESS_IMAGE, null);
    }

    public void setExpressUrl(String url) {
        preferences.edit().putString(EXPRESS_URL, url).apply();
    }

    public String getExpressUrl() {
        return preferences.getString(EXPRESS_URL, null);
    }

    public void setIsSurgeDialogShowed(Boolean isShowed) {
        // Passing null unboxes the Boolean and throws a NullPointerException; the same holds for
        // the other setters that take a Boolean.
        preferences.edit().putBoolean(IS_SURGE_DIALOG_SHOWED, isShowed).apply();
    }

    public Boolean getSurgeDialogState() {
        // This is the only boolean getter that defaults to true, so an unset key reads as already
        // shown.
        return preferences.getBoolean(IS_SURGE_DIALOG_SHOWED, true);
    }

    public void setCashbackState(Boolean cashbackState) {
        preferences.edit().putBoolean(CASHBACK_STATE, cashbackState).apply();
    }

    public Boolean getCashbackState() {
        return preferences.getBoolean(CASHBACK_STATE, false);
    }

    public String getEndpoint() {
        // The built-in default applies until setEndpoint runs, and again after clearSharedPref.
        return preferences.getString(ENDPOINT, "https://api.rides.example/");
    }

    public void setEndpoint(String endpoint) {
        preferences.edit().putString(ENDPOINT, endpoint).apply();
    }

    public void setCorporate(Boolean corporate) {
        preferences.edit().putBoolean(CORPORATE_SELECTED, corporate).apply();
    }

    public Boolean getCorporate() {
        return preferences.getBoolean(CORPORATE_SELECTED, false);
    }

    public void setPromoCode(Boolean code) {
        preferences.edit().putBoolean(PROMOCODE_STATE, code).apply();
    }

    public Boolean getPromoCode() {
        return preferences.getBoolean(PROMOCODE_STATE, false);
    }

    public void setIsDbUpdated(Boolean updated) {
        preferences.edit().putBoolean(IS_DATABASE_UPDATED, updated).apply();
    }

    public Boolean getIsDbUpdated() {
        return preferences.getBoolean(IS_DATABASE_UPDATED, false);
    }

    public void setGander(Boolean gander) {
        preferences.edit().putBoolean(GANDER, gander).apply();
    }

    public Boolean getGander() {
        return preferences.getBoolean(GANDER, false);
    }

    public void setTest(Boolean test) {
        preferences.edit().putBoolean(TEST_SERVER, test).apply();
    }

    public Boolean getTest() {
        return preferences.getBoolean(TEST_SERVER, false);
    }

    /**
     * Saves the last location, storing the coordinates as raw double bits.
     * @param location location to store
     */
    public void setLastLocation(TrackLocation location) {
        // SharedPreferences has no double type, so each coordinate is stored as its 64-bit IEEE
        // pattern to keep full precision instead of narrowing to float.
        preferences.edit()
                .putLong(LATITUDE, Double.doubleToLongBits(location.getLatitude()))
                .putLong(LONGITUDE, Double.doubleToLongBits(location.getLongitude()))
                .apply();
    }

    /**
     * Reads the last saved location.
     * @return the stored location, or null when either coordinate is unset
     */
    public TrackLocation getLastLocation() {
        Long latitude = preferences.getLong(LATITUDE, 0);
        Long longitude = preferences.getLong(LONGITUDE, 0);

        // A coordinate of exactly 0.0 encodes to bits 0 and also yields null, while -0.0 has
        // different bits and is kept. The 0 literal is compared after unboxing the Long.
        if (latitude == 0 || longitude == 0) return null;

        return new TrackLocation(
            Double.longBitsToDouble(latitude),
            Double.longBitsToDouble(longitude)
        );
    }

    public PointB getPointB() {
        // This always returns a PointB. When nothing is saved, it carries title "", coordinates 0f
        // and isEmpty false.
        String title = preferences.getString(PointB_TITLE, "");
        Float lat = preferences.getFloat(PointB_LAT, 0f);
        Float lng = preferences.getFloat(PointB_LNG, 0f);
        Boolean isEmpty = preferences.getBoolean(PointB_IS_EMPTY, false);
        return  new PointB(title, lat, lng, isEmpty);
    }

    public void savePointB(PointB point) {
        // All four fields are written in one editor, so a later getPointB never mixes an old title
        // with new coordinates.
        preferences.edit()
                .putString(PointB_TITLE, point.getTitle())
                .putFloat(PointB_LAT, point.getLatitude())
                .putFloat(PointB_LNG, point.getLongitude())
                .putBoolean(PointB_IS_EMPTY, point.isEmpty())
                .apply();
    }

    public void saveLatestLatLng(LastLocation lastLocation) {
        // The coordinates are stored as floats, about 7 significant digits, unlike
        // setLastLocation, which keeps the full double.
        preferences.edit()
                .putFloat(LAST_LAT, lastLocation.getLat())
                .putFloat(LAST_LNG, lastLocation.getLng())
                .apply();
    }

    public LastLocation getLatestLatLng() {
        // These defaults are float roundings close to Tashkent.LAT and Tashkent.LNG, so with
        // nothing saved the result is near that default location.
        float lat = preferences.getFloat(LAST_LAT, 41.300648f);
        float lng = preferences.getFloat(LAST_LNG, 69.243250f);
        return new LastLocation(lat, lng);
    }

    public boolean isShowedUpdateRecommendation() {
        // The flag counts as set only when the stored int is exactly 594; any other value,
        // including the default 0, reads as not shown.
        return preferences.getInt(IS_UPDATE_SHOWED, 0) == 594;
    }

    public void setShowedUpdateRecommendation() {
        preferences.edit().putInt(IS_UPDATE_SHOWED, 594).apply();
    }

    /**
     * The client id shares the USER_ID key with setUserId.
     */
    public String getClientId() {
        return preferences.getString(USER_ID, null);
    }

    public void setUserId(String clientId) {
        preferences.edit().putString(USER_ID, clientId).apply();
    }

    public void clearSharedPref() {
        // This removes every key, so all getters return their defaults afterwards. For example,
        // isIntroShowed returns false and getSurgeDialogState returns true.
        preferences.edit().clear().apply();
    }
}
