package com.example.urdufairytales1

// One card of the first home grid: its image URL and title.
class item(val image_resource: String, val title: String)
