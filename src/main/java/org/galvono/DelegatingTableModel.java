package org.galvono;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/** Table model that forwards all calls to another model.
 */
public class DelegatingTableModel
    extends AbstractTableModel
    implements TableModelListener
{
	/**
	 * Stays null until setModel is called. While null, the row and column counts read 0, but every
	 * other method dereferences it directly.
	 */
	protected TableModel delegate;

	public final TableModel getModel() {
        return delegate;
    }

    /** Set the model to start delegating to...
     */
    public void setModel(final TableModel model) {
        // Registers this model as a listener, so changes in the delegate are fired again to this
        // model's own listeners. Replacing the model removes the registration from the
        // previous one.
        if (this.delegate != null) {
            this.delegate.removeTableModelListener(this);
        }
        this.delegate = model;
        this.delegate.addTableModelListener(this);
    }

	public Object getValueAt(int row, int col) {
        return delegate.getValueAt(row, col);
    }

    public void setValueAt(final Object value, final int row, final int col) {
        delegate.setValueAt(value, row, col);
    }

	public final int getRowCount() {
        return (this.delegate == null) ? 0 : this.delegate.getRowCount();
    }

	public final int getColumnCount() {
        return (this.delegate == null) ? 0 : this.delegate.getColumnCount();
    }

	public final String getColumnName(final int index) {
        return delegate.getColumnName(index);
    }

	public final Class getColumnClass(final int col) {
        return delegate.getColumnClass(col);
    }

	public final boolean isCellEditable(int row, int col) {
        return delegate.isCellEditable(row, col);
    }

    public void tableChanged(TableModelEvent e) {
        fireTableChanged(e);
    }
    
}
