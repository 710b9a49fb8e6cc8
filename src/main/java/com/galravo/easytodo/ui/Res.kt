/*
 * Gives UI code typed handles to the app's Android resources through moko-resources containers.
 * The strings container wraps each R.string id in a StringResource and lists those handles again
 * in values(). Every other resource kind is declared through NoResources, so it reports an empty
 * list. Each container object holds its own ResourcePlatformDetails, which the ResourceContainer
 * interface requires.
 */
package com.galravo.easytodo.ui

import dev.icerock.moko.resources.AssetResource
import dev.icerock.moko.resources.ColorResource
import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

object Res {
    /**
     * Each property is named after its R.string id, and values() repeats the properties in
     * declaration order. A new string therefore needs both a property here and an entry in
     * values(). A property left out of values() can still be referenced directly, but it will not
     * show up when the container is enumerated.
     */
    object strings : ResourceContainer<StringResource> {
        /**
         * Only the Android resource id is stored here. The text itself is resolved later, when the
         * resource is read through a context.
         */
        val app_name = StringResource(R.string.app_name)
        val urgent = StringResource(R.string.urgent)
        val high = StringResource(R.string.high)
        val medium = StringResource(R.string.medium)
        val low = StringResource(R.string.low)
        val no_priority = StringResource(R.string.no_priority)
        val create_tag = StringResource(R.string.create_tag)
        val update_tag = StringResource(R.string.update_tag)
        val edit_tag = StringResource(R.string.edit_tag)
        val no_tags_matching = StringResource(R.string.no_tags_matching)
        val set_a_reminder = StringResource(R.string.set_a_reminder)
        val title = StringResource(R.string.title)
        val set = StringResource(R.string.set)
        val update = StringResource(R.string.update)
        val delete = StringResource(R.string.delete)
        val cancel = StringResource(R.string.cancel)
        val repeats = StringResource(R.string.repeats)
        val does_not_repeat = StringResource(R.string.does_not_repeat)
        val rings = StringResource(R.string.rings)
        val rang = StringResource(R.string.rang)
        val forever = StringResource(R.string.forever)
        val until_date = StringResource(R.string.until_date)
        val until_events = StringResource(R.string.until_events)
        val none = StringResource(R.string.none)
        val daily = StringResource(R.string.daily)
        val weekly = StringResource(R.string.weekly)
        val monthly = StringResource(R.string.monthly)
        val yearly = StringResource(R.string.yearly)
        val custom = StringResource(R.string.custom)
        val today = StringResource(R.string.today)
        val tomorrow = StringResource(R.string.tomorrow)
        val next_week = StringResource(R.string.next_week)
        val pick_date = StringResource(R.string.pick_date)
        val hourly = StringResource(R.string.hourly)
        val same_day_of_the_next_month = StringResource(R.string.same_day_of_the_next_month)
        val same_date_of_the_next_month = StringResource(R.string.same_date_of_the_next_month)
        val repeats_until = StringResource(R.string.repeats_until)
        val repeats_for = StringResource(R.string.repeats_for)
        val unknown = StringResource(R.string.unknown)
        val morning = StringResource(R.string.morning)
        val afternoon = StringResource(R.string.afternoon)
        val evening = StringResource(R.string.evening)
        val night = StringResource(R.string.night)
        val pick_time = StringResource(R.string.pick_time)
        val once = StringResource(R.string.once)
        val sort_by = StringResource(R.string.sort_by)
        val last_modified = StringResource(R.string.last_modified)
        val name = StringResource(R.string.name)
        val created_date = StringResource(R.string.created_date)
        val priority = StringResource(R.string.priority)
        val ok = StringResource(R.string.ok)
        val descending = StringResource(R.string.descending)
        val ascending = StringResource(R.string.ascending)
        val atoz = StringResource(R.string.atoz)
        val ztoa = StringResource(R.string.ztoa)
        val todos = StringResource(R.string.todos)
        val finished = StringResource(R.string.finished)

        /**
         * Created with no arguments on this platform. It is evaluated once, when the strings
         * object is initialised.
         */
        override val __platformDetails = ResourcePlatformDetails()

        /**
         * listOf builds a new list on each call. The list holds the same StringResource instances
         * that the properties above hold, so entries compare equal to the properties.
         */
        override fun values(): List<StringResource> = listOf(
            app_name,
            urgent,
            high,
            medium,
            low,
            no_priority,
            create_tag,
            update_tag,
            edit_tag,
            no_tags_matching,
            set_a_reminder,
            title,
            set,
            update,
            delete,
            cancel,
            repeats,
            does_not_repeat,
            rings,
            rang,
            forever,
            until_date,
            until_events,
            none,
            daily,
            weekly,
            monthly,
            yearly,
            custom,
            today,
            tomorrow,
            next_week,
            pick_date,
            hourly,
            same_day_of_the_next_month,
            same_date_of_the_next_month,
            repeats_until,
            repeats_for,
            unknown,
            morning,
            afternoon,
            evening,
            night,
            pick_time,
            once,
            sort_by,
            last_modified,
            name,
            created_date,
            priority,
            ok,
            descending,
            ascending,
            atoz,
            ztoa,
            todos,
            finished,
        )
    }

    /**
     * This kind and the five below all extend NoResources, so values() is empty for each of them.
     * Giving the app real resources of one kind means replacing that declaration with a container
     * built like strings.
     */
    object plurals : NoResources<PluralsResource>()

    object images : NoResources<ImageResource>()

    object fonts : NoResources<FontResource>()

    object files : NoResources<FileResource>()

    /**
     * Colors used by the UI do not come from this container, because it holds no ColorResource
     * entries.
     */
    object colors : NoResources<ColorResource>()

    object assets : NoResources<AssetResource>()

    /**
     * A container of a kind the app has no resources of.
     */
    abstract class NoResources<T> : ResourceContainer<T> {
        /**
         * The property initializer runs once per subclass object, so each empty container gets its
         * own ResourcePlatformDetails instance.
         */
        override val __platformDetails = ResourcePlatformDetails()

        /**
         * Returns an empty list rather than null, so code that iterates values() sees zero items.
         */
        override fun values(): List<T> = emptyList()
    }
}
