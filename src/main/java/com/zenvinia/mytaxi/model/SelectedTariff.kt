/*
 * Category and tariff positions with defaults -1 and -100, plus the tariff.
 */
package com.zenvinia.mytaxi.model

class SelectedTariff(var categoryTariffPosition: Int = -1, var currentTariffPosition: Int = -100, val selectedTariff: Tariff? = null)
