/*
 * Hides and shows the main table's columns by name, as the column views (LogColumnViews.apply)
 * and the columns dialog need: a hidden column is taken out of the table's column model and kept,
 * so that showing it again brings back the same column. reset() rebuilds the columns from the
 * table model, after its column names changed.
 */
package org.galvono.jlog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableColumnManager
{
	private final JTable table;
	private final List<TableColumn> hiddenColumns = new ArrayList<>();

	public TableColumnManager(JTable table)
	{
		this.table = table;
	}

	public void reset()
	{
		// the renderers the columns had are given to the new columns of the same model index
		Map<Integer, TableCellRenderer> renderers = new HashMap<>();
		List<TableColumn> columns = new ArrayList<>(hiddenColumns);
		columns.addAll(Collections.list(table.getColumnModel().getColumns()));
		for (TableColumn column : columns)
			if (column.getCellRenderer() != null)
				renderers.put(column.getModelIndex(), column.getCellRenderer());
		hiddenColumns.clear();
		table.createDefaultColumnsFromModel();
		for (TableColumn column : Collections.list(table.getColumnModel().getColumns()))
			column.setCellRenderer(renderers.get(column.getModelIndex()));
	}

	public void hideColumn(String name)
	{
		TableColumnModel columnModel = table.getColumnModel();
		for (int i = 0; i < columnModel.getColumnCount(); i++)
		{
			TableColumn column = columnModel.getColumn(i);
			if (name.equals(column.getIdentifier()))
			{
				columnModel.removeColumn(column);
				hiddenColumns.add(column);
				return;
			}
		}
	}

	public void showColumn(String name)
	{
		TableColumnModel columnModel = table.getColumnModel();
		for (TableColumn column : hiddenColumns)
		{
			if (name.equals(column.getIdentifier()))
			{
				hiddenColumns.remove(column);
				columnModel.addColumn(column);
				return;
			}
		}
		// A column never shown before (the model gained it) is made from the model's column.
		for (int i = 0; i < table.getModel().getColumnCount(); i++)
		{
			if (name.equals(table.getModel().getColumnName(i)))
			{
				TableColumn column = new TableColumn(i);
				column.setHeaderValue(name);
				columnModel.addColumn(column);
				return;
			}
		}
		throw new IllegalArgumentException("No column " + name);
	}
}
