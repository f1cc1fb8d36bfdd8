/*
 * A list of CategoryItem entries with no members of its own.
 */
package com.velnevio.mydefaultpname.config.categories

class Categories : ArrayList<CategoryItem>()
