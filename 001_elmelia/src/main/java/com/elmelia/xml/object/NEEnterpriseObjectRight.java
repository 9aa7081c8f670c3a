package com.elmelia.xml.object;

/*******************************************************************************
 * PURPOSE:     Object to handle an objects rights for reading, writing, 
 *              deleting, and execution.
 ******************************************************************************/
public class NEEnterpriseObjectRight {
	/**
	 * Each right is a single bit, and rights combine with OR: READ | WRITE is 5, binary 101.
	 */
	public static final int READ = 0x00000001;
	public static final int NEW = 0x00000002;
	public static final int WRITE = 0x00000004;
	public static final int DELETE = 0x00000008;
	public static final int EXECUTE = 0x00000010;
	public static final int REFERENCE = 0x00000020;
	public static final int LOCK = 0x00000040;
	
	/**
	 * Zero means no rights at all.
	 */
	protected int right = 0x00000000;

	public NEEnterpriseObjectRight() {
	}

	/**
	 * @param binary the rights as binary string
	 */
	public NEEnterpriseObjectRight(final String binary) {
		this.setValuesWithBinaryString(binary);
	}

	/**
	 * @param right the rights as bit mask
	 */
	public NEEnterpriseObjectRight(final int right) {
		this.right = right;
	}

	/**
	 * @param binary the rights as binary string
	 */
	public void setValuesWithBinaryString(final String binary) {
		if (binary != null) {
			// Parses base 2, e.g. "101" gives READ and WRITE. Any other character throws
			// NumberFormatException; null leaves the current rights as they are.
			this.right = Integer.parseInt(binary, 2);
		}
	}

	public void clear() {
		this.right = 0x00000000;
	}

	/**
	 * @return the right
	 */
	public int getRight() {
		return this.right;
	}

	/**
	 * @return the read
	 */
	public boolean isRead() {
		if ((this.right & READ) > 0)
			return true;
		else
			return false;
	}

	/**
	 * @param value the read to set
	 */
	public void setRead(boolean value) {
		// Clearing uses an 8-bit mask, so every bit above bit 7 is cleared too: 0x103 becomes
		// 0x02. Setting touches only the one bit.
		if (value == true)
			this.right = this.right | READ;
		else
			this.right = this.right & 0xfe;
	}

	/**
	 * @return the new
	 */
	public boolean isNew() {
		if ((this.right & NEW) > 0)
			return true;
		else
			return false;
	}

	/**
	 * @param value the new to set
	 */
	public void setNew(boolean value) {
		if (value == true)
			this.right = this.right | NEW;
		else
			this.right = this.right & 0xfd;
	}

	/**
	 * @return the write
	 */
	public boolean isWrite() {
		if ((this.right & WRITE) > 0)
			return true;
		else
			return false;
	}

	/**
	 * @param value the write to set
	 */
	public void setWrite(boolean value) {
		if (value == true)
			this.right = this.right | WRITE;
		else
			this.right = this.right & 0xfb;
	}

	/**
	 * @return the delete
	 */
	public boolean isDelete() {
		if ((this.right & DELETE) > 0)
			return true;
		else
			return false;
	}

	/**
	 * @param value the delete to set
	 */
	public void setDelete(boolean value) {
		if (value == true)
			this.right = this.right | DELETE;
		else
			this.right = this.right & 0xf7;
	}

	/**
	 * @return the execute
	 */
	public boolean isExecute() {
		if ((this.right & EXECUTE) > 0)
			return true;
		else
			return false;
	}

	/**
	 * @param value the execute to set
	 */
	public void setExecute(boolean value) {
		if (value == true)
			this.right = this.right | EXECUTE;
		else
			this.right = this.right & 0xef;
	}

	/**
	 * @return the reference
	 */
	public boolean isReference() {
		if ((this.right & REFERENCE) > 0)
			return true;
		else
			return false;
	}

	/**
	 * @param value the reference to set
	 */
	public void setReference(boolean value) {
		if (value == true)
			this.right = this.right | REFERENCE;
		else
			this.right = this.right & 0xdf;
	}

	/**
	 * @return the lock
	 */
	public boolean isLock() {
		if ((this.right & LOCK) > 0)
			return true;
		else
			return false;
	}

	/**
	 * @param value the lock to set
	 */
	public void setLock(boolean value) {
		if (value == true)
			this.right = this.right | LOCK;
		else
			this.right = this.right & 0xbf;
	}

	/**
	 * @return the right as binary string
	 */
	public String getRightAsBinaryString() {
		// No leading zeros: 5 gives "101" and 0 gives "0", both readable by
		// setValuesWithBinaryString. A negative value gives 32 digits, which Integer.parseInt with
		// radix 2 rejects as out of range.
		return Integer.toBinaryString(this.right);
	}

	@Override
	public String toString() {
		return "rights: " + this.getRightAsBinaryString();
	}
}
