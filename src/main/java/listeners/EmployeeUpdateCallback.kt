package listeners

/** Called by the edit-employee sheet with the new limit (an EmployeeUpdateModel). */
fun interface EmployeeUpdateCallback {
    fun onUpdate(model: Any)
}
