/*
 * Builds the app's ViewModels for ViewModelProvider, giving each one a freshly constructed
 * repository on every create call. create tests the requested class against the known ViewModels
 * in a fixed order. isAssignableFrom is true when the known class equals or extends the requested
 * one, so a request for ViewModel itself matches the first branch and returns a CategoryViewModel.
 * The unchecked cast to T depends on that match. A class that matches none of the five branches
 * throws IllegalArgumentException.
 */
package com.dorrolia.map.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorrolia.map.data.repository.AllCamsRepository
import com.dorrolia.map.data.repository.AltitudeRepository
import com.dorrolia.map.data.repository.CategoryRepository
import com.dorrolia.map.data.repository.WeatherRepository
import com.dorrolia.map.ui.main.viewmodel.AddDataToFirebaseViewModel
import com.dorrolia.map.ui.main.viewmodel.AllCamsViewModel
import com.dorrolia.map.ui.main.viewmodel.AltitudeViewModel
import com.dorrolia.map.ui.main.viewmodel.CategoryViewModel
import com.dorrolia.map.ui.main.viewmodel.WeatherViewModel

class ViewModelFactory : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CategoryViewModel::class.java)) {
            return CategoryViewModel(CategoryRepository()) as T
        } else
            if (modelClass.isAssignableFrom(AddDataToFirebaseViewModel::class.java)) {
                return AddDataToFirebaseViewModel() as T
            }
        else
                if (modelClass.isAssignableFrom(AllCamsViewModel::class.java)) {
                    return AllCamsViewModel(AllCamsRepository()) as T
                }
        else
                    if (modelClass.isAssignableFrom(WeatherViewModel::class.java)) {
                        return WeatherViewModel(WeatherRepository()) as T
                    }
        else
                        if (modelClass.isAssignableFrom(AltitudeViewModel::class.java)) {
                            return AltitudeViewModel(AltitudeRepository()) as T
                        }

        else {
            throw IllegalArgumentException("Unknown class name")
        }
    }

}
