package kh

/** The phone number step's repository, handed to the code check's view model. */
interface EnterPhoneNumberRepository
