package api

/** The corporate account's Retrofit service, built by the corporate module. */
interface CorporateAccountApi
