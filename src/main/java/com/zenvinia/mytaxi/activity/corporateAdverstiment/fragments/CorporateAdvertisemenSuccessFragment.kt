package com.zenvinia.mytaxi.activity.corporateAdverstiment.fragments

import androidx.fragment.app.Fragment

/**
 * The corporate request's success step, which the Dagger module lists for injection. The request
 * form reports success in its own dialog, so nothing shows this fragment.
 */
class CorporateAdvertisemenSuccessFragment : Fragment()
