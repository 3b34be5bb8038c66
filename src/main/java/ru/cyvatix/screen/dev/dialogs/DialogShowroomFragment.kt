/*
 * Builds a developer screen that lists the app's dialogs as text rows and opens a sample of the
 * chosen dialog when a row is tapped. The same label list feeds the adapter and is indexed again
 * by the click callback, so the row order on screen and the lookup order always match. Each label
 * string is both the visible row text and the key that selects which dialog factory to call and
 * with what sample arguments. Each chosen dialog is passed to createDialog, which this class
 * inherits.
 */
package ru.cyvatix.screen.dev.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import ru.cyvatix.BuildManager
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.base.R
import ru.cyvatix.screen.searching.view.DirectFlightsDialog
import ru.cyvatix.ui.dialogs.ConfirmationDialog
import ru.cyvatix.ui.dialogs.DirectionsSortingDialog
import ru.cyvatix.ui.dialogs.NoGoogleSearchAppDialog
import ru.cyvatix.ui.dialogs.ProgressDialogWindow
import ru.cyvatix.ui.dialogs.SwapTextDialogFragment
import ru.cyvatix.ui.dialogs.airlines.AirlineTypoDialog
import ru.cyvatix.ui.dialogs.apprate.RateDialog
import ru.cyvatix.ui.dialogs.assistedBooking.EmailSuggestDialog
import ru.cyvatix.ui.dialogs.error.ErrorDialog
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog
import ru.cyvatix.ui.dialogs.passanger.CloseWarningDialog
import ru.cyvatix.ui.dialogs.results.InvalidFiltersDialog
import ru.cyvatix.ui.dialogs.settings.SettingsDialog
import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog
import ru.cyvatix.ui.fragment.BaseFragment

class DialogShowroomFragment : BaseFragment(), DialogListAdapter.ItemClickListener {

    /**
     * The row order here sets what appears on screen and what a tapped position resolves to; it
     * does not follow the numbers in the labels, and three entries share the "7 -" prefix but stay
     * distinct because the rest of their text differs.
     */
    private val dialogsList = listOf(
        LIST_ITEM_ERROR,
        LIST_ITEM_EMPTY_SEARCH_RESULT,
        LIST_ITEM_INVALID_FILTERS_SEARCH_RESULT,
        LIST_ITEM_DIR_ADD_LOGIN_REQUIRED,
        LIST_ITEM_TICKET_ADD_LOGIN_REQUIRED,
        LIST_ITEM_DOC_ADD_LOGIN_REQUIRED,
        LIST_ITEM_OBTAIN_GEO_PERMISSION_QUESTION,
        LIST_ITEM_OBTAIN_CAMERA_PERMISSION_QUESTION,
        LIST_ITEM_TICKETS_OUTDATED,
        LIST_ITEM_NO_ADULTS_QUESTION,
        LIST_ITEM_NO_BUSINESS_QUESTION,
        LIST_ITEM_CALENDAR_COMPLEX_SEARCH,
        LIST_ITEM_NO_GOOGLE,
        LIST_ITEM_PROGRESS,
        LIST_ITEM_AIRLINE_TYPO,
        LIST_ITEM_CANT_CLOSE_PASSENGER_FRAGMENT,
        LIST_ITEM_CONFIRM_REMOVE_PASSENGER,
        LIST_ITEM_CONFIRM_REMOVE_DIRECTION,
        LIST_ITEM_SWAP_FIRST_LAST_NAME,
        LIST_ITEM_APP_RATE,
        LIST_ITEM_DIRECTIONS_SORTING,
        LIST_ITEM_DIRECT_FLIGHTS,
        LIST_ITEM_EMAIL_SUGGESTION
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated view is not attached to the container here (false); the fragment system
        // attaches the returned view itself.
        val view = inflater.inflate(R.layout.dev_dialog_showroom_fragment, container, false)
        // A LinearLayoutManager gives a single vertical list, one label per row, in the order of
        // dialogsList.
        view.findViewById<RecyclerView>(R.id.rvDialogsList).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.rvDialogsList).adapter = createAdapter()
        return view
    }

    /**
     * Passing this fragment as the listener routes every row tap back to onItemClick with the
     * adapter position.
     */
    fun createAdapter(): DialogListAdapter = DialogListAdapter(
        items = dialogsList,
        itemClickListener = this
    )

    /**
     * The position indexes the same dialogsList the adapter shows, so tapping the first row gives
     * LIST_ITEM_ERROR and opens the common login error; a position outside the list would throw
     * IndexOutOfBoundsException.
     */
    override fun onItemClick(position: Int) {
        // Branches are matched by string equality, and the when has no else branch, so a label
        // added to dialogsList without its own branch does nothing when tapped, and two labels
        // with identical text would both open the first matching branch.
        when (dialogsList[position]) {
            LIST_ITEM_ERROR -> createDialog(ErrorDialog.Factory.create(R.string.error_common_login_error))

            // The message depends on BuildManager.isIxdeLiaApp(), so this row shows different
            // text depending on which app the build is.
            LIST_ITEM_EMPTY_SEARCH_RESULT -> createDialog(
                ErrorDialog.Factory.create(
                    resId = if (BuildManager.isIxdeLiaApp()) {
                        R.string.label_no_results_change_dates
                    } else {
                        R.string.price_map_no_results
                    }
                )
            )

            LIST_ITEM_TICKETS_OUTDATED -> createDialog(OutdatedTicketsDialog.Factory.create())

            // The three login-stub rows call the same factory with an empty string and null, and
            // differ only in the first integer argument (0, 1 and 2 here).
            LIST_ITEM_DIR_ADD_LOGIN_REQUIRED -> createDialog(LoginStubDialog.Factory.create(0, "", null))

            LIST_ITEM_TICKET_ADD_LOGIN_REQUIRED -> createDialog(LoginStubDialog.Factory.create(1, "", null))

            LIST_ITEM_DOC_ADD_LOGIN_REQUIRED -> createDialog(LoginStubDialog.Factory.create(2, "", null))

            // The geolocation and camera rows share the factory and the color resource and differ
            // only in message and image.
            LIST_ITEM_OBTAIN_GEO_PERMISSION_QUESTION -> createDialog(
                SettingsDialog.Factory.create(
                    R.string.geolocation_permission_denied_dialog_message,
                    R.drawable.img_geo,
                    R.color.d_blue_00BFFF
                )
            )

            LIST_ITEM_OBTAIN_CAMERA_PERMISSION_QUESTION -> createDialog(
                SettingsDialog.Factory.create(
                    R.string.camera_and_read_storage_permission_denied_dialog_message,
                    R.drawable.img_camera,
                    R.color.d_blue_00BFFF
                )
            )

            // This row and the next two share the warning title and balloon image, so only the
            // message resource tells them apart.
            LIST_ITEM_NO_ADULTS_QUESTION -> createDialog(
                ErrorDialog.Factory
                    .create(
                        resId = R.string.toast_price_calendar_unavailable_passengers,
                        titleResId = R.string.dialog_title_warning,
                        imageResId = R.drawable.img_balloon
                    )
            )

            LIST_ITEM_NO_BUSINESS_QUESTION -> createDialog(
                ErrorDialog.Factory
                    .create(
                        resId = R.string.toast_price_calendar_unavailable_business,
                        titleResId = R.string.dialog_title_warning,
                        imageResId = R.drawable.img_balloon
                    )
            )

            LIST_ITEM_CALENDAR_COMPLEX_SEARCH -> createDialog(
                ErrorDialog.Factory
                    .create(
                        resId = R.string.toast_price_calendar_unavailable_complex_search,
                        titleResId = R.string.dialog_title_warning,
                        imageResId = R.drawable.img_balloon
                    )
            )

            // These dialogs are built with their plain constructors, with no arguments or sample
            // data.
            LIST_ITEM_NO_GOOGLE -> createDialog(NoGoogleSearchAppDialog())

            LIST_ITEM_PROGRESS -> createDialog(ProgressDialogWindow())

            // The airline typo dialog gets null as its only argument, so it shows without airline
            // data.
            LIST_ITEM_AIRLINE_TYPO -> createDialog(AirlineTypoDialog.create(null))

            LIST_ITEM_CANT_CLOSE_PASSENGER_FRAGMENT -> createDialog(CloseWarningDialog())

            // Both confirmation rows pass only a message resource, so they look alike apart from
            // the text.
            LIST_ITEM_CONFIRM_REMOVE_PASSENGER -> createDialog(
                ConfirmationDialog.Factory.create(
                    R.string.remove_passenger_warning
                )
            )

            LIST_ITEM_CONFIRM_REMOVE_DIRECTION -> createDialog(
                ConfirmationDialog.Factory.create(
                    R.string.warning_remove_direction_dialog_content
                )
            )

            LIST_ITEM_SWAP_FIRST_LAST_NAME -> createDialog(SwapTextDialogFragment())

            LIST_ITEM_INVALID_FILTERS_SEARCH_RESULT -> createDialog(InvalidFiltersDialog())

            LIST_ITEM_APP_RATE -> createDialog(RateDialog())

            // The sorting dialog is opened with 0 as its only argument.
            LIST_ITEM_DIRECTIONS_SORTING -> createDialog(DirectionsSortingDialog.Factory.create(0))

            // DirectFlightsDialog needs a filled DirectFlightsData, so a sample object is built on
            // the spot instead of coming from a search.
            LIST_ITEM_DIRECT_FLIGHTS -> createDialog(
                DirectFlightsDialog.create(
                    DirectFlightsData().apply {
                        // Date() is taken at the moment of the tap, so every date the dialog shows
                        // is the current time, e.g. a tap at noon gives one depart date and one
                        // return date both at that noon.
                        Date().also {
                            // The same single-date list serves as both depart and return dates
                            val dates = listOf(it)
                            departDates = dates
                            returnDates = dates
                            recommendedReturnDate = it
                            recommendedDepartDate = it
                        }
                    }
                )
            )

            // A fixed sample address is passed as the suggestion so the dialog has text to offer.
            LIST_ITEM_EMAIL_SUGGESTION -> createDialog(
                EmailSuggestDialog.create(
                    emailSuggestion = "sugesstion@suggestion.sug"
                )
            )
        }
    }

    /**
     * Only the superclass teardown runs; this fragment keeps no view references of its own to
     * clear.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * These constants are private and used only as row labels and as keys in onItemClick, so
         * changing a label's text changes both the row and the key together.
         */
        private const val LIST_ITEM_ERROR = "1,2,3,4 - Ошибки"
        private const val LIST_ITEM_EMPTY_SEARCH_RESULT = "5 - Пустой результат поиска"
        private const val LIST_ITEM_INVALID_FILTERS_SEARCH_RESULT =
            "6 - Неверные фильтры поиска. Ничего не найдено"
        private const val LIST_ITEM_DIR_ADD_LOGIN_REQUIRED = "7 - Требуется авторизация для добавления направления в избранное"
        private const val LIST_ITEM_TICKET_ADD_LOGIN_REQUIRED = "7 - Требуется авторизация для добавления билета в избранное"
        private const val LIST_ITEM_DOC_ADD_LOGIN_REQUIRED = "7 - Требуется авторизация для добавления документа"
        private const val LIST_ITEM_OBTAIN_GEO_PERMISSION_QUESTION = "8 - Требуется разрешение на доступ к геолокации"
        private const val LIST_ITEM_OBTAIN_CAMERA_PERMISSION_QUESTION =
            "9 - Требуется разрешение на доступ к камере"
        private const val LIST_ITEM_TICKETS_OUTDATED = "10 - Результаты поиска могли устареть"
        private const val LIST_ITEM_NO_ADULTS_QUESTION = "11 - Календарь цен доступен только для взрослых"
        private const val LIST_ITEM_NO_BUSINESS_QUESTION = "12 - Календарь цен доступен только для эконом класса"
        private const val LIST_ITEM_CALENDAR_COMPLEX_SEARCH = "13 - Календарь цен доступен только для простого поиска"
        private const val LIST_ITEM_NO_GOOGLE = "14 - Не установлено приложение Google"
        private const val LIST_ITEM_PROGRESS = "16 - Диалог прогресса"
        private const val LIST_ITEM_AIRLINE_TYPO = "17 - Диалог ошибки в данных авиакомпании"
        private const val LIST_ITEM_CANT_CLOSE_PASSENGER_FRAGMENT =
            "18 - Предупреждение о потере введенных данных при уходе с экрана добавления пассажира"
        private const val LIST_ITEM_CONFIRM_REMOVE_PASSENGER = "19 - Подтвердить удаление пассажира"
        private const val LIST_ITEM_CONFIRM_REMOVE_DIRECTION = "20 - Предупреждение при удалении направления из избранного"
        private const val LIST_ITEM_SWAP_FIRST_LAST_NAME = "21 - Вы перепутали поля имени и фамилии поменять их местами?"
        private const val LIST_ITEM_APP_RATE = "22 - Оценка приложени"
        private const val LIST_ITEM_DIRECTIONS_SORTING = "23 - Выбор сортировки направлений"
        private const val LIST_ITEM_DIRECT_FLIGHTS = "24 - Диалог прямых рейсов"
        private const val LIST_ITEM_EMAIL_SUGGESTION = "25 - диалог подсказки e-mail"
    }
}
