package com.example.urdufairytales1

// One card of the second home grid: its image URL and title.
class item1(val image_resource: String, val title: String)
