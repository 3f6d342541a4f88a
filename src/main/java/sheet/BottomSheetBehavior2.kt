package sheet

import uz.mytaxi.feature.corporate.data.models.NewEmployee

/** What the add-employee sheet does with a filled-in form (the employees screen sends it). */
fun interface BottomSheetBehavior2 {
    fun onSubmit(model: NewEmployee)
}
