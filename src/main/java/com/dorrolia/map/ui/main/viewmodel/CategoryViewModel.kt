package com.dorrolia.map.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorrolia.map.data.api.Resource
import com.dorrolia.map.data.model.CategoryModel
import com.dorrolia.map.data.repository.CategoryRepository
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot

class CategoryViewModel(private val categoryRepository: CategoryRepository) : ViewModel() {

    private val categoryListLiveData = MutableLiveData<Resource<ArrayList<CategoryModel>>>()
    /**
     * Made anew for each answer of the category query, so calling getCategoryList again does not
     * list a category twice.
     */
    private var categoryList = ArrayList<CategoryModel>()

    /**
     * Posts loading with the current list first; the catch only covers errors thrown while
     * starting the query, and failures that Firestore reports later are posted by its listeners.
     */
    fun getCategoryList(): MutableLiveData<Resource<ArrayList<CategoryModel>>> {
        categoryListLiveData.postValue(Resource.loading(categoryList))
        try {
            getCategoryListFromFirebase()
        } catch (e: Exception) {
            categoryListLiveData.postValue(
                Resource.error(
                    categoryList,
                    e.message ?: "Error Occurred!"
                )
            )
        }
        return categoryListLiveData
    }

    private fun getCategoryListFromFirebase() {
        FirebaseFirestore.getInstance().collection(FIREBASE_DB_PATH_LIVE_CAM).get()
            .addOnCompleteListener { task: Task<QuerySnapshot> ->
                if (task.isSuccessful) {
                    categoryList = ArrayList()
                    // An empty query posts the empty list, and a failed one an error, so observers
                    // leave the loading state.
                    if (task.result!!.documents.size > 0) {
                        for (i in 0 until task.result!!.documents.size) {
                            val categoryModel = CategoryModel()
                            categoryModel.id = task.result!!.documents[i].id
                            categoryModel.name = task.result!!.documents[i].id
                            getCategoryCameraCount(task.result!!.documents[i].id, categoryModel)
                        }
                    } else categoryListLiveData.postValue(Resource.success(categoryList))
                } else categoryListLiveData.postValue(Resource.error(categoryList, task.exception?.message ?: "Error Occurred!"))
            }
    }

    /**
     * Counts a category by downloading all its camera documents; the category is listed only after
     * its count succeeds, and a failed count posts an error.
     */
    private fun getCategoryCameraCount(categoryName: String, categoryModel: CategoryModel) {
        FirebaseFirestore.getInstance()
            .collection("$FIREBASE_DB_PATH_LIVE_CAM/$categoryName/all_cams")
            .get()
            .addOnCompleteListener { task: Task<QuerySnapshot> ->
                if (task.isSuccessful) {
                    categoryModel.videoCount = task.result!!.documents.size
                    categoryList.add(categoryModel)
                    // Posted once per category, in whatever order the counts finish, so the list
                    // order is not fixed.
                    categoryListLiveData.postValue(Resource.success(categoryList))
                } else categoryListLiveData.postValue(Resource.error(categoryList, task.exception?.message ?: "Error Occurred!"))
            }
    }

    companion object {
        const val FIREBASE_DB_PATH_LIVE_CAM = "/live_cam"
        const val FIREBASE_DB_PATH_CATEGORY_LIST = "/live_cam/category_list"
    }
}
