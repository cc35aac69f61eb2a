package com.garmevik.sbhapp.activity.fragments

/**
 * URL
 */
const val ARG_URL = "url"
