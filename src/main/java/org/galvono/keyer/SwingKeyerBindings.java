/*
 * Connects the keyer's callbacks to the Swing log windows. Keying and function-key text go to the
 * two functions given at construction, and macro data is read from the edit-entry dialog through
 * QsoSwing.call. Display changes are offered to one SwingUpdates instance under the keys queue,
 * speed, correction and warning. Each display update first checks that its target dialog exists
 * and is displayable, so a closed or never-opened window is skipped, and close shuts down the
 * SwingUpdates instance.
 * With Core.IS_CWX set, the characters to send go to the frame's FlexRadio.
 */
package org.galvono.keyer;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.IntFunction;

import javax.swing.JOptionPane;

import org.galvono.jlog.Core;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Profile;
import org.galvono.jlog.QsoSwing;
import org.galvono.jlog.SwingUpdates;

public final class SwingKeyerBindings implements KeyerBindings, AutoCloseable
{
	private final Consumer<Boolean> key;
	private final IntFunction<String> functionKeys;

	private final SwingUpdates updates = new SwingUpdates( 8 );

	public SwingKeyerBindings( Consumer<Boolean> key, IntFunction<String> functionKeys )
	{
		// Both functions are required; a null argument throws NullPointerException at construction
		// rather than on first use.
		this.key = Objects.requireNonNull( key );
		this.functionKeys = Objects.requireNonNull( functionKeys );
	}

	@Override
	public MacroContext macroContext()
	{
		// With no edit-entry dialog open, the callsign, sent and sequence values are empty strings
		// and the new-entry flag is false; the own callsign and contest mode are read either way.
		return QsoSwing.call( () -> new MacroContext(
				Profile.getCallsign(),
				MainLogFrame.editEntryDlg == null ? "" : MainLogFrame.editEntryDlg.callsignTextField.getText(),
				MainLogFrame.editEntryDlg == null ? "" : MainLogFrame.editEntryDlg.sentTextField.getText(),
				MainLogFrame.editEntryDlg == null ? "" : MainLogFrame.editEntryDlg.seqTxTextField.getText(),
				MainLogFrame.editEntryDlg != null && MainLogFrame.isNewEntry,
				MainLogFrame.isContestMode ) );
	}

	@Override
	public void setKeyDown( boolean down )
	{
		key.accept( down );
	}

	@Override
	public boolean sendChar( char c )
	{
		// With the FlexRadio in use (Core.IS_CWX) the radio sends the text through CWX and the
		// RTS line is not keyed.
		if( !Core.IS_CWX || MainLogFrame.flexradioController == null )
			return false;
		MainLogFrame.flexradioController.sendChar( c );
		return true;
	}

	@Override
	public String functionKey( int number )
	{
		return functionKeys.apply( number );
	}

	@Override
	public void queuedText( String text )
	{
		updates.offer( "queue", () -> {
			if( MainLogFrame.keyerDlg != null && MainLogFrame.keyerDlg.isDisplayable() )
				MainLogFrame.keyerDlg.setSendingText( text );
			// The same text goes to both the full keyer dialog and the edit-entry dialog's mini
			// keyer, so it shows whether either one or both are open.
			if( MainLogFrame.editEntryDlg != null && MainLogFrame.editEntryDlg.miniKeyerDlg != null && MainLogFrame.editEntryDlg.miniKeyerDlg.isDisplayable() )
				MainLogFrame.editEntryDlg.miniKeyerDlg.setSendingText( text );
		} );
	}

	@Override
	public void speedChanged( int speed )
	{
		updates.offer( "speed", () -> {
			if( MainLogFrame.keyerDlg != null && MainLogFrame.keyerDlg.isDisplayable() )
				MainLogFrame.keyerDlg.speedTextField.setText( Integer.toString( speed ) );
			if( MainLogFrame.editEntryDlg != null && MainLogFrame.editEntryDlg.miniKeyerDlg != null && MainLogFrame.editEntryDlg.miniKeyerDlg.isDisplayable() )
				MainLogFrame.editEntryDlg.miniKeyerDlg.speedTextField.setText( Integer.toString( speed ) );
		} );
	}

	@Override
	public void correctionChanged( float correction )
	{
		// Only the full keyer dialog is updated, since the mini keyer dialog has no correction
		// field.
		updates.offer( "correction", () -> {
			if( MainLogFrame.keyerDlg != null && MainLogFrame.keyerDlg.isDisplayable() )
				MainLogFrame.keyerDlg.correctionTextField.setText( Float.toString( correction ) );
		} );
	}

	@Override
	public void focus( Focus target )
	{
		QsoSwing.run( () -> {
			if( target == Focus.LOG && MainLogFrame.editEntryDlg != null )
				MainLogFrame.editEntryDlg.requestFocus();
			else if( target == Focus.KEYER )
			{
				// With no full keyer dialog, a KEYER request falls back to selecting or starting
				// the mini keyer; a LOG request with no edit-entry dialog does nothing.
				if( MainLogFrame.keyerDlg != null )
					MainLogFrame.keyerDlg.requestFocus();
				else
					MainLogFrame.mainLogFrame.selectOrStartMiniKeyer();
			}
			else if( target == Focus.MAIN )
				MainLogFrame.mainLogFrame.requestFocus();
		} );
	}

	@Override
	public void warning( String message )
	{
		updates.offer( "warning", () -> JOptionPane.showMessageDialog( null, message, "jLog Warning", JOptionPane.WARNING_MESSAGE ) );
	}

	@Override
	public void close()
	{
		updates.close();
	}
}
