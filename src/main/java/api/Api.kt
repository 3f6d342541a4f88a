package api

/** The Retrofit service that data.ApiClient holds. */
interface Api
