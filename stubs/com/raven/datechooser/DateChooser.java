/*
 * Stand-in for com.raven.datechooser.DateChooser (a date chooser library served by no registry),
 * with the members jLog calls. A click in the text field it is given opens a month calendar in a
 * popup; in BETWEEN_DATE_SELECTED mode the first click picks the start day and the second the end
 * day, and the field then reads "start to end" in the date format (the same day twice for a single
 * date). In SINGLE_DATE_SELECTED mode one click writes that day.
 */
package com.raven.datechooser;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class DateChooser extends JPanel {
    private static final long serialVersionUID = 1L;

    public enum DateSelectionMode { SINGLE_DATE_SELECTED, BETWEEN_DATE_SELECTED }

    private JTextField textField;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    private DateSelectionMode mode = DateSelectionMode.SINGLE_DATE_SELECTED;
    private final JPopupMenu popup = new JPopupMenu();
    private final JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
    private final JPanel daysPanel = new JPanel(new GridLayout(0, 7));
    private final Calendar month = Calendar.getInstance();
    private Date firstPick = null;
    private DateBetween selected = null;

    public DateChooser() {
        setLayout(new BorderLayout());
        JPanel head = new JPanel(new BorderLayout());
        JButton prev = new JButton("<");
        JButton next = new JButton(">");
        prev.addActionListener(e -> { month.add(Calendar.MONTH, -1); fill(); });
        next.addActionListener(e -> { month.add(Calendar.MONTH, 1); fill(); });
        head.add(prev, BorderLayout.WEST);
        head.add(monthLabel, BorderLayout.CENTER);
        head.add(next, BorderLayout.EAST);
        add(head, BorderLayout.NORTH);
        add(daysPanel, BorderLayout.CENTER);
        popup.add(this);
        fill();
    }

    public void setTextField(JTextField textField) {
        this.textField = textField;
        textField.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                firstPick = null;
                fill();
                popup.show(textField, 0, textField.getHeight());
            }
        });
    }

    public void setDateFormat(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setDateSelectionMode(DateSelectionMode mode) {
        this.mode = mode;
    }

    public DateBetween getSelectedDateBetween() {
        return selected;
    }

    public void setSelectedDateBetween(DateBetween between, boolean runEvent) {
        selected = between;
        if (between.getFromDate() != null)
            month.setTime(between.getFromDate());
        if (runEvent)
            writeText();
        fill();
    }

    private void fill() {
        daysPanel.removeAll();
        monthLabel.setText(new SimpleDateFormat("MMMM yyyy").format(month.getTime()));
        for (String d : new String[]{"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"})
            daysPanel.add(new JLabel(d, SwingConstants.CENTER));
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 1; i < day.get(Calendar.DAY_OF_WEEK); i++)
            daysPanel.add(new JLabel());
        int last = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= last; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            Date date = day.getTime();
            JButton b = new JButton(Integer.toString(d));
            b.setMargin(new java.awt.Insets(1, 1, 1, 1));
            b.addActionListener(e -> pick(date));
            daysPanel.add(b);
        }
        revalidate();
        repaint();
    }

    private void pick(Date date) {
        if (mode == DateSelectionMode.SINGLE_DATE_SELECTED) {
            selected = new DateBetween(date, date);
        } else if (firstPick == null) {
            firstPick = date;
            return;
        } else {
            selected = firstPick.after(date) ? new DateBetween(date, firstPick) : new DateBetween(firstPick, date);
            firstPick = null;
        }
        writeText();
        popup.setVisible(false);
    }

    private void writeText() {
        if (textField == null || selected == null || selected.getFromDate() == null)
            return;
        if (mode == DateSelectionMode.SINGLE_DATE_SELECTED || selected.getToDate() == null)
            textField.setText(dateFormat.format(selected.getFromDate()));
        else
            textField.setText(dateFormat.format(selected.getFromDate()) + " to " + dateFormat.format(selected.getToDate()));
    }
}
