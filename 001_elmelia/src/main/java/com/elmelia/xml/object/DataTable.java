/*
 * Models a two-dimensional table whose first hrows rows and hcols columns are header cells and
 * whose remaining cells form the data area. All cells live in one Object[rows][cols] array,
 * alongside an optional per-column DataTableColInfo array. initWith parses cols, thead and tbody
 * children into the array, and writeTo emits the same structure, writing each cell through
 * toString. Data-area accessors take coordinates relative to the data area and add the header
 * offsets; get, set and the title accessors use absolute positions. Row removal, column removal
 * and row addition rebuild the arrays and keep rows, cols, maxdatarows and maxdatacols in step.
 */
package com.elmelia.xml.object;

import com.elmelia.annotation.XMLEntity;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.type.DataTableColInfo;

import java.util.Iterator;

@XMLEntity(tag = "table")
public class DataTable extends NEEnterpriseObject implements NEXMLInterface
{
   protected String              title;
   protected int                 rows  =  0;
   protected int                 cols  =  0;
   protected int                 hrows =  0;
   protected int                 hcols =  0;
   /**
    * crow and ccol are only read from optional attributes and exposed through getters; nothing
    * else in the class uses them.
    */
   protected int                 crow  =  0;
   protected int                 ccol  =  0;
   /**
    * These hold the size of the data area, rows minus hrows and cols minus hcols; the relative
    * accessors check their bounds against these values.
    */
   protected int                 maxdatarows;
   protected int                 maxdatacols;

   /**
    * Indexed [row][col] over the whole table, header cells included.
    */
   protected Object[][]          data;
   protected DataTableColInfo[]  colInfo;



   /************************************************************************************************
    * Constructors
    * 
    */
   public DataTable()
   {
      super();
   }

   public DataTable(String title, int rows, int cols)
   {
      // Builds a table with no header rows or columns, so every cell is in the data area.
      this(title, rows, 0, cols, 0);
   }

   public DataTable(String title, int rows, int thereOfHeaderRows, int cols, int thereOfHeaderCols)
   {
      this.hrows = thereOfHeaderRows;
      this.hcols = thereOfHeaderCols;
      this.title = title;
      this.rows = rows;
      this.cols = cols;

      // Example: 5 rows with 1 header row and 4 cols with 2 header columns give a data area of 4
      // rows by 2 columns.
      maxdatarows = rows - hrows;
      maxdatacols = cols - hcols;

      data = new Object[rows][cols];
      colInfo = new DataTableColInfo[cols];

   }
   
   public DataTable(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context)
   {
      initWith(dm, node, context);
   }

   /************************************************************************************************
    * Import and Export
    * 
    */
   @Override
   public String toXMLString(NEXMLContext context)
   {
      return this.writeTo(null, context, true).toXMLString();
   }

   @Override
   public String toXMLString()
   {
      return getAs().toXMLString();
   }

   @Override
   public NEXMLNode getAs()
   {
      return this.writeTo(null, null, true);
   }

   @Override
   public NEXMLNode writeTo(NEXMLNode parent, NEXMLContext context, boolean depth)
   {
      // This method does not read the depth flag; every cell is written regardless of its value.
      NEXMLNode node = createNode(context, parent, this.namespace, getTag());

      node.addAttribute("title", title);

      node.addAttribute("cols", cols);
      node.addAttribute("rows", rows);
      node.addAttribute("hcols", hcols);
      node.addAttribute("hrows", hrows);

      NEXMLNode subNode;

      // ColInfo
      if (this.colInfo != null)
      {
         // A null slot produces no child here, and initWith fills colInfo in child order, so a gap
         // closes up when the table is read back.
         subNode = createNode(context, node, namespace, "cols");
         for (int a = 0; a < colInfo.length; a++)
            if (colInfo[a] != null)
               colInfo[a].toNode(subNode, context, true);
      }

      // Header Rows
      subNode = createNode(context, node, namespace, "thead");
      {
         for (int row = 0; row < hrows; row++)
         {
            NEXMLNode rowNode = createNode(context, subNode, namespace, "tr");
            for (int col = 0; col < cols; col++)
            {
               NEXMLNode colNode = createNode(context, rowNode, namespace, "th");
               // A null cell still gets an empty th or td element, so column positions survive the
               // positional read in initWith.
               if (data[row][col] != null)
               {
                  colNode.setValue(data[row][col].toString());
               }
            }
         }
      }

      // Data Rows
      subNode = createNode(context, node, namespace, "tbody");
      {
         for (int row = hrows; row < rows; row++)
         {
            NEXMLNode rowNode = createNode(context, subNode, namespace, "tr");
            for (int col = 0; col < cols; col++)
            {
               NEXMLNode colNode = createNode(context, rowNode, namespace, "td");
               if (data[row][col] != null)
               {
                  colNode.setValue(data[row][col].toString());
               }
            }
         }
      }

      return node;
   }


   @Override
   public void initWith(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context)
   {
      // Anything other than an element whose name equals getTag leaves the table untouched.
      if (node == null || node.getNodeType() != NEXMLNode.ELEMENT || !node.getName().equals(getTag()))
         return;

      if (namespace == null)
         namespace = node.getNamespace(context);

      // The rights attribute is optional; without it the inherited right stays as it was.
      if (node.hasAttribute("rights", true))
         this.right = new NEEnterpriseObjectRight(node.getAttributeValue("rights", true));

      title = node.getAttributeValue("title");

      // If one of the four reads throws, the rest of this block is skipped and those fields keep
      // their current values, which are zero for a freshly constructed table.
      try
      {
         rows = node.getAttributeIntValue("rows");
         cols = node.getAttributeIntValue("cols");
         hrows = node.getAttributeIntValue("hrows");
         hcols = node.getAttributeIntValue("hcols");
      }
      catch (Exception e)
      {
      }

      try
      {
         crow = node.getAttributeIntValue("crow");
      }
      catch (Exception e)
      {}
      try
      {
         ccol = node.getAttributeIntValue("ccol");
      }
      catch (Exception e)
      {}

      // When hrows exceeds rows, rows is raised by the shortfall so the header rows fit. For
      // example, rows 2 and hrows 3 give maxdatarows -1 and rows 3, and a negative maxdatarows
      // makes the relative accessors reject every index.
      maxdatarows = rows - hrows;
      if (maxdatarows < 0)
         rows += (maxdatarows * -1);

      maxdatacols = cols - hcols;

      // The arrays are sized before any child is read, so set drops any cell beyond these bounds
      // rather than growing the table.
      data = new Object[rows][cols];
      colInfo = new DataTableColInfo[cols];

      Iterator<NEXMLNode> iter = node.getChildNodes();
      NEXMLNode subNode;

      int a, r, c;
      while (iter.hasNext())
      {
         subNode = iter.next();
         
         if (subNode.getNodeType() == NEXMLNode.ELEMENT)
         {
            if (subNode.getName().equals("cols"))
            {
               a = 0;
               Iterator<NEXMLNode> iter1 = subNode.getChildNodes();
               NEXMLNode td;
               // Column infos are taken in child order, up to cols of them; extra children are
               // ignored.
               while (iter1.hasNext() && a < colInfo.length)
               {
                  td = iter1.next();
                  colInfo[a++] = new DataTableColInfo(td, context);
               }
            }
            else if (subNode.getName().equals("tbody"))
            {
               // Body rows start at the hrows value current when tbody is read, so a later thead
               // that raises hrows does not move them.
               r = hrows;
               Iterator<NEXMLNode> iter1 = subNode.getChildNodes();
               while (iter1.hasNext())
               {
                  NEXMLNode row = iter1.next();
                  if (row.getNodeType() == NEXMLNode.ELEMENT && row.getName().equals("tr"))
                  {
                     c = 0;
                     Iterator<NEXMLNode> iter2 = row.getChildNodes();
                     while (iter2.hasNext())
                     {
                        NEXMLNode colvalue = iter2.next();
                        set(colvalue.getValue(), r, c);
                        // Stops after cols cells; a row with fewer cells leaves the remaining
                        // positions null.
                        if (++c == cols)
                           break;
                     }
                     r++;
                  }
               }
            }
            else if (subNode.getName().equals("thead"))
            {
               r = 0;
               Iterator<NEXMLNode> iter1 = subNode.getChildNodes();
               while (iter1.hasNext())
               {
                  NEXMLNode hrow = iter1.next();
                  if (hrow.getNodeType() == NEXMLNode.ELEMENT && hrow.getName().equals("tr"))
                  {
                     c = 0;
                     Iterator<NEXMLNode> iter2 = hrow.getChildNodes();
                     while (iter2.hasNext())
                     {
                        NEXMLNode colvalue = iter2.next();
                        set(colvalue.getValue(), r, c);
                        if (++c == cols)
                           break;
                     }
                     r++;
                  }
               }
               // A thead with more tr rows than the hrows attribute raises hrows and shrinks
               // maxdatarows. For example, rows 4, hrows 1 and a thead with 2 tr rows give hrows 2
               // and maxdatarows 2.
               if (r > hrows)
                  setCountOfHeaderRows(r);
            }
         }
      }
   }

   private void set(Object value, int row, int col)
   {
      // Ignores out-of-range positions, checking against the array's own lengths.
      if (row < 0 || col < 0 || row >= data.length || col >= data[row].length)
         return;

      data[row][col] = value;
   }
   
   public void setValueAt(Object value, int row, int col)
   {
      // Coordinates are relative to the data area: with hrows 1 and hcols 2, position 0,0 writes
      // data[1][2]. Writes out of range are ignored.
      if (row < 0 || col < 0 || row >= maxdatarows || col >= maxdatacols)
         return;

      data[row + hrows][col + hcols] = value;
   }


   public Object get(int row, int col)
   {
      // Absolute read that includes header cells; a position out of range gives null.
      if (row < 0 || col < 0 || row >= rows || col >= cols)
         return null;

      return data[row][col];
   }

   public Object getValueAt(int row, int col)
   {
      if (row < 0 || col < 0 || row >= maxdatarows || col >= maxdatacols)
         return null;

      return data[row + hrows][col + hcols];
   }

   public NECalendarDate getValueAtAsDate(int row, int col)
   {
      // Casts the cell to String before building the date; an empty cell gives null.
      Object obj = getValueAt(row, col);
      if (obj == null)
         return null;
      else
         return new NECalendarDate((String) obj);
   }

   public Double getValueAtAsDouble(int row, int col)
   {
      Object obj = getValueAt(row, col);

      // Accepts String or Double cells; a String such as 3,5 is read as 3.5. Cells of other types
      // and empty cells give null.
      if (obj != null )
      { if (obj instanceof String) {
         String strValue = (String)obj;
         // "," is accepted as decimal separator
         return Double.valueOf(strValue.replace(',','.')) ;

         }
         else if (obj instanceof Double) {
            return (Double) obj;
         }
      }
            
      return null;     
      
   }

   public NECalendarDate getValueAtAsValidityDate(int row, int col)
   {
      // Never returns null: an empty cell yields an NECalendarDate built from an empty string.
      NECalendarDate date = getValueAtAsDate(row, col);
      if (date == null)
         return new NECalendarDate("");
      else
         return date;
   }

   public Object[] getDataRow(int row)
   {
      // Returns the stored row array itself, header columns included, so writes to it change the
      // table.
      if (row >= 0 && row < maxdatarows)
         return data[row + hrows];
      else
         return null;
   }

   
   /**
    * removes a specific data column
    *
    * @param col the column to remove
    * @return true if success
    */
   public boolean removeDataCol(int col)
   {
      // col is relative to the data area, so header columns cannot be removed. Example: cols 5,
      // hcols 1 and col 2 drop physical column 3, copying colInfo[0..2] and then the single entry
      // after the removed one.
      if (col >= 0 && col < maxdatacols)
      {
         Object[][] newDataTable = new Object[rows][cols - 1];
         for(int a=0; a< rows; a++)
         {
            int offset=0;
            for(int colCounter=0; colCounter < cols; colCounter++)
            {
               if (colCounter != col + hcols)
                  newDataTable[a][offset++] = data[a][colCounter];
            }

         }

         data = newDataTable;

         DataTableColInfo[] newColInfo = new DataTableColInfo[cols - 1];
         System.arraycopy(colInfo, 0, newColInfo, 0, col + hcols);
         System.arraycopy(colInfo, col + hcols + 1, newColInfo, col + hcols, cols - col - hcols - 1);
         colInfo = newColInfo;

         maxdatacols -= 1;
         cols -= 1;

         return true;
      }
      else
         return false;
   }


   /**
    * The array must span all cols, header columns included, and is stored by reference rather than
    * copied.
    */
   public boolean setDataRow(int row, Object rowData)
   {
      if (rowData == null || !(rowData instanceof Object[]))
         return false;

      if (row >= 0 && row < maxdatarows)
      {
         if (((Object[]) rowData).length != cols)
            return false;

         data[row + hrows] = (Object[]) rowData;
         return true;
      }
      else
         return false;

   }

   /**
    * remove a row and reduce the rows
    * 
    * @param row the data row to remove
    * @return true on success
    */
   public boolean removeDataRow(int row)
   {
      if (row >= 0 && row < maxdatarows)
      {
         // Surviving row arrays are moved into the new outer array without copying their cells.
         Object[][] newDataTable = new Object[rows - 1][cols];
         int offset=0;
         for(int rowCounter=0; rowCounter < rows; rowCounter++)
         {
            if (rowCounter != row + hrows)
               newDataTable[offset++] = data[rowCounter];
         }

         data = newDataTable;

         maxdatarows -= 1;
         rows -= 1;

         return true;
      }
      else
         return false;
   }

   /**
    * adds a new row to an existing datatable
    * 
    * @param row the row to add
    * @return true on success
    */
   public boolean addDataRow(Object[] row)
   {
      // The row's length must match cols, header columns included; it is appended as the last data
      // row and stored by reference.
      if (row.length != cols)
         return false;

      Object[][] newDataTable = new Object[rows + 1][cols];
      System.arraycopy(data, 0, newDataTable, 0, rows);

      newDataTable[rows] = row;
      data = newDataTable;

      maxdatarows++;
      rows++;

      return true;
   }


   public Object getTitleAt(int row, int col)
   {
      // A title cell is any cell in a header row or a header column; positions in the data area
      // return null.
      if (     ((hrows > 0 && row < hrows ) || (hcols > 0 && col < hcols ))
            && row >= 0 && row < rows && col >= 0 && col < cols)
         return data[row][col];
      else
         return null;
   }

   public void setTitleAt(Object value, int row, int col)
   {
      // Writes only to header cells; all other positions are ignored.
      if (     ((hrows > 0 && row < hrows ) || (hcols > 0 && col < hcols ))
            && row >= 0 && row < rows && col >= 0 && col < cols)
         data[row][col] = value;
   }
   
   public void setColInfoAt(DataTableColInfo value, int col)
   {
      // The index is absolute and covers header columns too.
      if (col < 0 || col >= cols)
         return;

      colInfo[col] = value;         

   }


   public DataTableColInfo getColInfoAt(int col)
   {
      if (col < 0 || col >= cols)
         return null;
      else
         return colInfo[col];
   }

   /************************************************************************************************
    * getters and setters
    * 
    */
   public String getTitle()
   {
      return title;
   }

   public void setTitle(String title)
   {
      this.title = title;
   }



   public int getCountOfAllRows()
   {
      return rows;
   }

   public int getCountOfDataRows()
   {
      // Computed from rows and hrows, so it can differ from maxdatarows when initWith has raised
      // rows.
      return rows - hrows;
   }

   public int getCountOfAllCols()
   {
      return cols;
   }



   public int getCountOfDataColumns()
   {
      return cols - hcols;
   }

   public int getHrows()
   {
      return hrows;
   }

   public void setCountOfHeaderRows(int hrows)
   {
      // Changing hrows moves the boundary between header and data rows without moving any cells.
      this.hrows = hrows;
      maxdatarows = rows - hrows;
   }

   public int getCountOfHeaderColumns()
   {
      return hcols;
   }

   public void setCountOfHeaderColumns(int hcols)
   {
      this.hcols = hcols;
      maxdatacols = cols - hcols;
   }

   public int getCrow()
   {
      return crow;
   }

   public int getCcol()
   {
      return ccol;
   }

   /************************************************************************************************
    * Methods for NEXMLInterface
    * 
    */

   @Override
   public String toString()
   {
      return new StringBuilder("<table title=\"").append(this.title).append("\"/>").toString();
   }

   @Override
   public String getXPath(boolean full)
   {
      return new StringBuilder("*/").append(getTag()).append("[@title='").append(title).append("']").toString();
   }
}
