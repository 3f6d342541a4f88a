package uz.mytaxi.feature.storyview.fragment

import app.stories.SmallStory

/** A short story's title and text, under the names the story screen reads them by (first line, second line). */
internal val SmallStory.first: String
    get() = title

internal val SmallStory.second: String?
    get() = description
