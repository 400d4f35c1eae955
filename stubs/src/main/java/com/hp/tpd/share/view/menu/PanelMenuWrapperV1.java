package com.hp.tpd.share.view.menu;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.tpd.inform.api.TPDApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the host server's shared library: the base of a panel's menus, which also lists
 * the systems the user can choose from and those selected (by WWN and name).
 *
 * @param <T> the menu's own type
 */
public abstract class PanelMenuWrapperV1<T> extends BaseGetWrapper<T> implements PanelMenuV1 {

   private List<SystemWrapperV1> selectedSystems = new ArrayList<>();

   private List<SystemWrapperV1> availableSystems = new ArrayList<>();

   /**
    * Replaces both system lists, naming each system after its array.
    */
   public void updateSystems(Collection<String> selected, Collection<String> available) throws BaseException {
      selectedSystems = wrap(selected);
      availableSystems = wrap(available);
   }

   private static List<SystemWrapperV1> wrap(Collection<String> wwns) {
      List<SystemWrapperV1> systems = new ArrayList<>();
      for (String wwn : wwns) {
         systems.add(new SystemWrapperV1(wwn, TPDApi.getInstance().getArrayName(wwn)));
      }
      return systems;
   }

   public List<SystemWrapperV1> getSelectedSystems() {
      return selectedSystems;
   }

   public List<SystemWrapperV1> getAvailableSystems() {
      return availableSystems;
   }

   @Override
   public boolean equals(Object obj) {
      return obj instanceof PanelMenuWrapperV1
            && selectedSystems.equals(((PanelMenuWrapperV1<?>) obj).selectedSystems)
            && availableSystems.equals(((PanelMenuWrapperV1<?>) obj).availableSystems);
   }

   @Override
   public int hashCode() {
      return Objects.hash(selectedSystems, availableSystems);
   }
}
