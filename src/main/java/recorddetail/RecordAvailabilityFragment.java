/*
 * Shows a record's availability for a chosen issue date and drives its loan, hold, streaming and
 * download button. The record comes from the parent RecordContainerView in onAttach, or from the
 * bundle_record argument in onCreateView. Its yyyyMMdd date keys are sorted newest first and feed
 * either a calendar or, for periodicals, a magazine list. Picking a day or a tag stores the key in
 * selectedDate and asks the RecordPresenter to load availability. The presenter answers through
 * the RecordDetailView callbacks, which refresh the copies grid, hide the progress bar and set the
 * button type; a click then acts on selectedDate.
 */
package recorddetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.calendar.AllDaysDecorator;
import app.calendar.MultipleDaysDecorator;
import app.calendar.SelectedDayDecorator;
import app.calendar.TodayDecorator;
import app.databinding.IssueDateBinding;
import app.loans.LoanRecord;

import streaming.StreamingController;

import host.HostActivity;

import app.dialog.BaseFragment;

import presenter.RecordPresenter;
import presenter.ResourceOpenCallback;

import adapters.OnTagSelectedListener;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.utils.widgets.ButtonView;

import utils.StringUtils;

import layoutmanager.WrapLinearLayoutManager;

import locator.ServiceLocator;

import analytics.Analytics;

public class RecordAvailabilityFragment extends BaseFragment implements OnDateSelectedListener, RecordDetailView, OnTagSelectedListener {

    private RecordPresenter presenter;
    /**
     * The day the calendar last marked selected, so that the next pick can clear it.
     */
    CalendarDay lastSelectedDay;
    private RecordContainerView containerView;
    private Record currentRecord;
    /**
     * The record's date keys, sorted newest first by bindRecord: index 0 is the initial date and
     * the last entry is the oldest.
     */
    private List<String> dates;
    /**
     * The yyyyMMdd key of the picked day, or the tag from the magazine list; null until one of
     * them is picked.
     */
    private String selectedDate;
    /**
     * True until the first magazine refresh, which is the only refresh that scrolls the list.
     */
    private boolean shouldScroll = true;
    private IssueDateBinding binding;
    /**
     * Created on the first startStreaming call and reused on later calls.
     */
    private StreamingController streamingController;
    private  final Analytics analytics = ServiceLocator.get(Analytics.class);
    TodayDecorator todayDecorator;
    SelectedDayDecorator selectedDecorator;
    private  AppCompatTextView titleView;
    /**
     * Stores the record and takes its date list, or an empty list when it has none, then sorts
     * that list in reverse order. For fixed-width yyyyMMdd keys, string order matches date order,
     * so index 0 ends up as the newest date. This can run twice: once from onAttach and again from
     * the argument in onCreateView.
     */
    private void bindRecord(Record record) {
        currentRecord = record;
        dates= (record.getDates() !=null)? record.getDates() : new ArrayList<>();
        setToolbarTitle(record.getTitle());
        if (StringUtils.isTablet() && titleView != null){
            titleView.setText(record.getTitle());
        }
        Collections.sort(dates, Collections.reverseOrder());

    }

    /**
     * The inverse of parseDayKey. The zero-based month is raised by one, and month and day are
     * padded to two digits, so month index 2 and day 5 become 03 and 05 after the four-digit year.
     */
    private String formatDayKey(CalendarDay day){
        String year = String.valueOf(day.getYear());
        String month =  String.valueOf(day.getMonth() + 1);
        String dayaa = String.valueOf(day.getDay());
        return year + (month.length() == 1 ?  "0"+month : month) + (dayaa.length() == 1 ?  "0"+dayaa : dayaa);
    }
    /**
     * Reads a yyyyMMdd key. The regex removes leading zeros but keeps a lone 0. Month digits 03
     * give 3, minus one for the zero-based month index 2, and day digits 05 give 5.
     */
    private CalendarDay parseDayKey(String day){
        return CalendarDay.from(Integer.valueOf(day.substring(0,4)),
                Integer.valueOf(day.substring(4,6).replaceFirst("^0+(?!$)", "")) - 1,
                Integer.valueOf(day.substring(6,8).replaceFirst("^0+(?!$)", "")));
    }
    /**
     * Parses the same way as parseDayKey, but the day is fixed at 1, the first day of the key's
     * month.
     */
    private CalendarDay parseMonthStart(String day){
        return CalendarDay.from(Integer.valueOf(day.substring(0,4)),
                Integer.valueOf(day.substring(4,6).replaceFirst("^0+(?!$)", "")) - 1,
                1);
    }

    public static RecordAvailabilityFragment newInstance() {

        Bundle arguments = new Bundle();

        RecordAvailabilityFragment fragment = new RecordAvailabilityFragment();
        fragment.setArguments(arguments);

        return fragment;
    }
    /**
     * Last day of the key's month. getActualMaximum handles month lengths, so a leap February
     * gives 29. Calendar.MONTH is zero-based, as the calendar's are. If parsing fails, it is today.
     */
    private CalendarDay parseMonthEnd(String day){
        Calendar calendar = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = dateFormat.parse(day);
            calendar.setTime(date);
            return CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DATE));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return CalendarDay.today();

    }

    /**
     * Decorators are added even when there are no dates; everything else needs at least one date
     * key.
     */
    private void setupCalendar() {
        binding.calendarView.setVisibility(View.VISIBLE);

        selectedDecorator = new SelectedDayDecorator(context);
        todayDecorator = new TodayDecorator(context);

        MultipleDaysDecorator multipleDaysDecorator = new MultipleDaysDecorator(requireContext());
        binding.calendarView.setOnDateChangedListener(this);
        binding.calendarView.addDecorators(new AllDaysDecorator(context),todayDecorator,selectedDecorator,multipleDaysDecorator);

        if(dates !=null && dates.size() > 0){
            // Every available date key is marked on the calendar by the multiple-days decorator.
            for (String availableDate : dates) {
                multipleDaysDecorator.addDay(parseDayKey(availableDate));
            }
            String initialDate = dates.get(0);
            // When the newest date is not today, it is selected and remembered as lastSelectedDay;
            // when it is today, only the decorator marks it.
            if (!parseDayKey(initialDate).getDate().toString().equals(CalendarDay.today().getDate().toString())){
                binding.calendarView.setDateSelected(parseDayKey(initialDate),true);
                selectedDecorator.setSelectedDay(parseDayKey(initialDate));
                lastSelectedDay = parseDayKey(initialDate);
            }else{
                selectedDecorator.setSelectedDay(parseDayKey(initialDate));
            }
            // When the newest date falls in the current month, today is also selected.
            if(isCurrentMonth(initialDate)){
                binding.calendarView.setDateSelected(CalendarDay.today(),true);
            }
            scrollCalendarToDate(initialDate);
            String lastDate = dates.get(dates.size()-1);
            // The calendar is bounded from the first day of the oldest date's month to the last
            // day of the newest date's month, since the list runs newest first.
            binding.calendarView.state().edit().setMaximumDate(parseMonthEnd(initialDate)).setMinimumDate(parseMonthStart(lastDate)).commit();
        }
    }

    private void onLoanClick(View view) {
        handleButtonClick();
    }

    private void onReserveClick(View view) {
        presenter.openPreview();
    }
    private void refreshAvailability(){
        binding.copiesRecyclerView.getAdapter().notifyDataSetChanged();
    }
    private void refreshList(){
        binding.recycleMagazine.getAdapter().notifyDataSetChanged();
    }
    private void scrollToLastItem(){
        binding.recycleMagazine.smoothScrollToPosition(Math.max(binding.recycleMagazine.getAdapter().getItemCount()-1, 0));
    }
    private void showButton(){
        binding.btnLoan.setVisibility(View.VISIBLE);
    }
    private void setButton(int buttonType){
        binding.btnLoan.setTypeButton(buttonType);
    }
    private void setProgressVisible(boolean visible) {
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * Acts on the type the button currently has, as set through setButtonType. Loan, hold and
     * on-loan first show the progress bar. Loan and hold send selectedDate as it stands, which is
     * null when no day was picked. Already-hold only acts when a container is attached, and both
     * download types make the same presenter download call.
     */
    private void handleButtonClick(){
        if (binding.btnLoan.getTypeButton() == ButtonView.ButtonType.LOAN.getValue()){
            hideButtonAfterAction();
            presenter.borrow(selectedDate);
        }else if(binding.btnLoan.getTypeButton() == ButtonView.ButtonType.HOLD.getValue()){
            hideButtonAfterAction();
            presenter.hold(selectedDate);
        }else if(binding.btnLoan.getTypeButton() == ButtonView.ButtonType.ON_LOAN.getValue()){
            hideButtonAfterAction();
            // The resource key is "<id>_<dateKey>". Without a selected date, it uses the first
            // (newest) entry of the record's own date list.
            startStreaming(selectedDate == null ? currentRecord.getId()+"_"+currentRecord.getDates().get(0) : currentRecord.getId()+"_"+selectedDate,true);
        }else if (containerView != null && binding.btnLoan.getTypeButton() == ButtonView.ButtonType.ALREADY_HOLD.getValue()){
            containerView.openAlreadyHold();
        }else if (binding.btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_EPUB.getValue()){
            presenter.download();
        }
        else if (binding.btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_PDF.getValue()){
            presenter.download();
        }

    }
    /**
     * True when the key's year and one-based month match today's; getMonth is zero-based, hence
     * the +1.
     */
    private boolean isCurrentMonth(String day){
        CalendarDay currentDate = CalendarDay.today();
        int year = Integer.valueOf(day.substring(0,4));
        int month = Integer.valueOf(day.substring(4,6).replaceFirst("^0+(?!$)", ""));
        return currentDate.getYear() == year &&  currentDate.getMonth() + 1 == month;
    }

    /**
     * Pages the calendar one month at a time from today's month to the key's month. The gap is the
     * year difference times 12 plus the month difference. A target three months back gives 3 and
     * three goToPrevious calls; a future month gives a negative gap and goToNext calls. If parsing
     * fails, the target stays at now, the gap is 0 and the calendar does not move.
     */
    private void scrollCalendarToDate(String targetDateStr) {
        Calendar targetDate = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = dateFormat.parse(targetDateStr);
            targetDate.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar today = Calendar.getInstance();

        int diffYear = today.get(Calendar.YEAR) - targetDate.get(Calendar.YEAR);
        int diffMonth = today.get(Calendar.MONTH) - targetDate.get(Calendar.MONTH);

        int totalMonths = diffYear * 12 + diffMonth;

        int absMonths = Math.abs(totalMonths);
        for (int i = 0; i < absMonths; i++) {
            if (totalMonths < 0) {
                binding.calendarView.goToNext(); // scroll to next month
            } else if (totalMonths > 0) {
                binding.calendarView.goToPrevious(); // scroll to previous month
            }
        }

        binding.calendarView.requestLayout();

    }
    /**
     * Posting to the progress bar runs the change on the UI thread, in order with other work
     * posted to that view.
     */
    private void showProgress(boolean visible){
        binding.progressBar.post(() -> setProgressVisible(visible));
    }
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        selectedDate = formatDayKey(date);
        if (lastSelectedDay !=null && lastSelectedDay != date){
            binding.calendarView.setDateSelected(lastSelectedDay,false);
        }
        binding.dateSelected.setText(StringUtils.formatDayLabel(selectedDate));
        presenter.loadAvailability(currentRecord,selectedDate);
        showProgress(true);
        binding.calendarView.setDateSelected(date,true);
        selectedDecorator.setSelectedDay(date);
        widget.invalidateDecorators();
        if (selected){
            lastSelectedDay = date;
        }

    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs before onCreateView, so containerView is set by the time the presenter is
        // built there. A null record is left for the argument path to fill.
        if (getParentFragment() instanceof RecordContainerView){
            containerView = (RecordContainerView) getParentFragment();
            Record record = containerView.getRecord();
            if (record != null) {
                bindRecord(record);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null) {
            menu.clear();
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = IssueDateBinding.inflate(inflater,container,false);
        setHasOptionsMenu(true);
        if(StringUtils.isTablet()){
            titleView = binding.getRoot().findViewById(zendesk.chat.R.id.title);
        }
        // A record in the arguments replaces any record bound in onAttach.
        if (getArguments() != null && getArguments().containsKey("bundle_record")) {
            bindRecord((Record)getArguments().getParcelable("bundle_record"));
        }
        presenter = new RecordPresenter(this, containerView, getContext());

        binding.copiesRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        binding.copiesRecyclerView.setAdapter(presenter.getCopiesAdapter());
        binding.copiesRecyclerView.setNestedScrollingEnabled(false);

        // Periodicals get the magazine list and no calendar; any other record, including a missing
        // one, gets the calendar.
        if (currentRecord != null && currentRecord.getFormat() !=null && currentRecord.getFormat().isPeriodical()){
            binding.recycleMagazine.setVisibility(View.VISIBLE);
            binding.recycleMagazine.setLayoutManager(new WrapLinearLayoutManager(context));
            binding.recycleMagazine.setAdapter(presenter.getMagazineAdapter(this));
            binding.recycleMagazine.setNestedScrollingEnabled(false);
        }else{
            setupCalendar();
        }
        // Loads availability for the newest date right away, so the copies grid has data before
        // any pick.
        if(dates !=null && dates.size() > 0) {
            String initialDate = dates.get(0);
            presenter.loadAvailability(currentRecord, initialDate);
            showProgress(true);
            binding.dateSelected.setText(StringUtils.formatDayLabel(initialDate));
        }

        binding.btnLoan.setOnClickListener(this::onLoanClick);

        binding.btnPreview.setOnClickListener(this::onReserveClick);
        return binding.getRoot();
    }

    @Override
    public void showError() {
        throw null;
    }

    @Override
    public void refreshContent() {
        hideProgress();
        if (binding.copiesRecyclerView != null){
            binding.copiesRecyclerView.post(this::refreshAvailability);
        }
        if (binding.recycleMagazine != null && binding.recycleMagazine.getVisibility() == View.VISIBLE){
            if (shouldScroll){
                binding.recycleMagazine.post(this::refreshList);
                binding.recycleMagazine.postDelayed(this::scrollToLastItem,200);
                shouldScroll = false;
            }else{
                binding.dateSelected.setText(StringUtils.formatDayLabel(selectedDate));
                presenter.getMagazineAdapter(this).updateSelection();
            }
        }


    }

    @Override
    public void hideProgress() {
        showProgress(false);
    }

    @Override
    public void onTagSelected(String tag) {
        selectedDate = tag;
        presenter.loadAvailability(currentRecord,tag);
        showProgress(true);
    }


    /**
     * Asks the presenter to open the resource and reacts through the callback. The controller is
     * created first because onCheckoutComplete uses it. When confirmation to use the data bundle
     * is required, accepting calls this method again with useDataBundle false, and cancelling does
     * nothing.
     */
    public void startStreaming(String resourceKey, Boolean useDataBundle) {
        if (streamingController == null) {
            streamingController = new StreamingController((HostActivity) requireActivity(), analytics);
        }

        presenter.openResource(resourceKey, useDataBundle, new ResourceOpenCallback() {

            @Override
            public void onResourceOpened(String accessLink) {
                if (containerView != null) containerView.openResource(accessLink);
            }

            @Override
            public void onConfirmationRequired() {
                showConfirmDialog(es.velvitro.secdigilib.R.string.ALERT_TITLE_ATTENTION,
                        es.velvitro.secdigilib.R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE,
                        es.velvitro.secdigilib.R.string.BUTTON_ACCESS,
                        () -> retry(resourceKey),
                        es.velvitro.secdigilib.R.string.REUSABLE_KEY_CANCEL,
                        () -> {});
            }

            private void retry(String resourceKey) {
                startStreaming(resourceKey, false);
            }

            @Override
            public void onCheckoutComplete(LoanRecord loan) {
                hideProgress();
                streamingController.openRecord(loan, false, false);
            }

            @Override
            public void onError(String message) {
                hideProgress();
                showErrorMessage(message, null);
            }
        });

    }

    /**
     * Only shows the progress bar while the started action runs.
     */
    public void hideButtonAfterAction(){
        showProgress(true);

    }

    @Override
    public void setButtonType(int type) {
        binding.btnLoan.post(this::showButton);
        binding.btnLoan.post(() -> setButton(type));
    }

}
