package response

/**
 * The answer to a feedback comment sent from the customer-care chat: what the call did.
 */
data class CardResponse(val actionResponse: ActionResponse)
