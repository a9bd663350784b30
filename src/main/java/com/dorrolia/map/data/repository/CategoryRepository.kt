package com.dorrolia.map.data.repository

/** CategoryViewModel reads the categories from Firestore itself and calls nothing here. */
class CategoryRepository
