package org.quadarix.finance.currency;

// Constant names are used directly as the table's column names.
public enum CurrencyColumn {
	/**
	 * Each constant name is a column name; reordering is harmless, renaming is not.
	 */
	_id,
	t,
	l,
	lt,
	c,
	cp,
	amount,
	_order
}
